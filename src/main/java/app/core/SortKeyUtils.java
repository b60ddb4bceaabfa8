package app.core;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Sort keys for the home list's letter grouping: a name in lower-case Latin letters, each Chinese
 * character spelt in pinyin without tones ("日本" gives "riben", "Japan" gives "japan"). A name
 * that does not start with a letter gives "0".
 */
public final class SortKeyUtils {
    private SortKeyUtils() {
    }

    public static String getSortKey(String name) {
        StringBuilder key = new StringBuilder();
        if (name != null) {
            // Accents come off first, so "Éire" sorts under "e".
            String plain = Normalizer.normalize(name.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
            for (char c : plain.toCharArray()) {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
                if (pinyin != null && pinyin.length > 0) {
                    // Pinyin comes as "ri4": the tone digit and any ':' are dropped.
                    key.append(pinyin[0].replaceAll("[^a-z]", ""));
                } else {
                    key.append(Character.toLowerCase(c));
                }
            }
        }
        String sortKey = key.toString().toLowerCase(Locale.ROOT);
        if (sortKey.isEmpty() || sortKey.charAt(0) < 'a' || sortKey.charAt(0) > 'z') {
            return "0";
        }
        return sortKey;
    }
}
