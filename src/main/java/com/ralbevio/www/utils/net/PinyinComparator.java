package com.ralbevio.www.utils.net;

import com.ralbevio.www.bean.AreaInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders areas A-Z by the pinyin of their names. The Chinese collator sorts Chinese text by its
 * pinyin reading.
 */
public class PinyinComparator implements Comparator<AreaInfo> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(AreaInfo o1, AreaInfo o2) {
        return collator.compare(o1.name, o2.name);
    }
}
