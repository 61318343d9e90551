// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelview.contract.WheelFormatter: turns a wheel item into
// the text the wheel shows for it.
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {

    String formatItem(Object item);
}
