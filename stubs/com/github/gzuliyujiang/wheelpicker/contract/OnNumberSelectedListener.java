// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener: told the
// position and number each time the number wheel settles on another item.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberSelectedListener {

    void onNumberSelected(int position, Number item);
}
