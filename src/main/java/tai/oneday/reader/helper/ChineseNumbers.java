/*
 * Holds two unrelated helpers: fixed lists of tab icon resource ids, and conversion of an int into
 * Chinese numerals. toChinese cuts the number into four-digit sections from the low end, formats
 * each with formatSection, and prefixes it with its unit, adding 零 where zeros separate digits
 * across sections.
 */
package tai.oneday.reader.helper;

import java.util.ArrayList;
import java.util.List;

import jihe.oneday.reader.R;

public class ChineseNumbers {

    static String digitNames[] = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    static String unitNames[] = {"", "万", "亿", "万亿"};

    /**
     * Each call returns a new mutable list of mipmap resource ids in the order added.
     */
    public static List<Integer> getTab2Icons(){
        List<Integer> lists= new ArrayList<Integer>();
        lists. add(R.mipmap.tab2_ic1);
        lists. add(R.mipmap.tab2_ic2);
        lists. add(R.mipmap.tab2_ic3);
        lists. add(R.mipmap.tab2_ic4);
        lists. add(R.mipmap.tab2_ic5);
        return lists;
    }

    public static List<Integer> getTab3Icons(){
        List<Integer> lists= new ArrayList<Integer>();
        lists. add(R.mipmap.tab3_ic1);
        lists. add(R.mipmap.tab3_ic2);
        lists. add(R.mipmap.tab3_ic3);
        lists. add(R.mipmap.tab3_ic4);
        lists. add(R.mipmap.tab3_ic5);
        lists. add(R.mipmap.tab3_ic6);
        return lists;
    }

    public static List<Integer> getTab4Icons(){
        List<Integer> lists= new ArrayList<Integer>();
        lists. add(R.mipmap.tab4_ic2);
        lists. add(R.mipmap.tab4_ic1);
        return lists;
    }

    public static List<Integer> getTab5Icons(){
        List<Integer> lists= new ArrayList<Integer>();
        lists. add(R.mipmap.tab5_ic1);
        lists. add(R.mipmap.tab5_ic2);
        return lists;
    }

    // 以万为一节，把整数转换为中文数字
    public static String toChinese(int num) {
        String chineseNum = "";
        int unitpos = 0;
        // Zero and negative inputs skip the loop and return an empty string. The largest int
        // splits into 21, 4748, 3647, so unitpos reaches 2 at most and 万亿 is never used.
        while (num > 0) {
            int section = num % 10000;
            // Only the top section drops a leading 零. For 10001 the low section 1 gives 零一, then
            // the top section gives 一 plus 万, yielding 一万零一.
            if (num / 10000 == 0) {
                String str = formatSection(section, true);
                if(null ==str && unitpos != 0){
                    str += digitNames[0];
                }
                chineseNum = str + unitNames[unitpos] + chineseNum;
            } else {
                String str = formatSection(section, false);
                // A whole zero section adds 零 only if lower digits exist and don't already start
                // with it; for 100000001 the low section already gives 零一, so the result is 一亿零一
                // with no doubled 零.
                if(section == 0 && !chineseNum.isEmpty() && !chineseNum.startsWith(digitNames[0])){
                    str += digitNames[0];
                }
                // A zero section gets no unit, so 100000000 yields 一亿 rather than 一亿万.
                chineseNum = str + (section == 0 ? "" : unitNames[unitpos]) + chineseNum;
            }
            unitpos++;
            num = num / 10000;
        }
        return chineseNum;
    }

    private static String formatSection(int sec, boolean beginOfall) {
        int d1, d2, d3, d4;
        String str = "";

        // Splits sec into thousands, hundreds, tens and units; an inner zero place adds one 零
        // before the next nonzero digit, so 1005 becomes 一千零五.
        d1 = sec / 1000 % 10;     //千
        d2 = sec / 100 % 10;      //百
        d3 = sec / 10 % 10;       //十
        d4 = sec / 1 % 10;        //个

        if (d1 != 0) {
            str += digitNames[d1] + "千";
        } else {
            if (!beginOfall && (d2 != 0 || d3 != 0 || d4 != 0)) {
                str += digitNames[0];
            }
        }

        if (d2 != 0) {
            str += digitNames[d2] + "百";
        } else {
            if (d2 == 0 && (d1 != 0 && (d3 != 0 || d4 != 0))) {
                str += digitNames[0];
            }
        }

        if (d3 != 0) {
            // The tens place always carries its digit name, so 15 gives 一十五, not 十五.
            str += digitNames[d3] + "十";
        } else {
            if (d3 == 0 && (d2 != 0 && d4 != 0)) {
                str += digitNames[0];
            }
        }

        if (d4 != 0) {
            str += digitNames[d4];
        }

        return str;
    }
}
