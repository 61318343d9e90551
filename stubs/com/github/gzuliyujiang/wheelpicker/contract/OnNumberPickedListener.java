// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener: told the
// position and number on the wheel when the NumberPicker dialog is confirmed.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {

    void onNumberPicked(int position, Number item);
}
