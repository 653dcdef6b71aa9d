/*
 * Converts Chinese characters to tone-less lowercase pinyin with pinyin4j, one character at a
 * time, through one shared instance.
 */
package com.obveren.woshushop.utils.contacts;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，例如 "张三" 转成 "zhangsan"；不是汉字的字符原样保留
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    private HanyuPinyinOutputFormat format;

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Tones are dropped, letters are lowercase and ü is written as "v", so each converted
        // character becomes plain ASCII letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 整句转拼音，多音字取第一个读音
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // pinyin4j returns null for characters that are not Chinese, so they reach the else
            // branch unchanged; a format exception is printed and handled the same way.
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                buffer.append(c);
            }
        }
        // Example: "A张" gives "Azhang", because the non-Chinese "A" keeps its case.
        return buffer.toString();
    }
}
