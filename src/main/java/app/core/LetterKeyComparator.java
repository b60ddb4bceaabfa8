package app.core;

import com.torleren.unifi.fragment.HomeFragment;

import java.util.Comparator;
import java.util.Map;

/**
 * Keys must be non-empty strings; only their first character, upper-cased, decides the order.
 */
public final class LetterKeyComparator implements Comparator {
    private HomeFragment fragment;

    public LetterKeyComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // Keys starting with a letter A-Z come first, in alphabetical order
    @Override
    public final int compare(Object first, Object second) {
        Map.Entry entry = (Map.Entry)first;
        Map.Entry otherEntry = (Map.Entry)second;
        char key = ((String)entry.getKey()).toUpperCase().charAt(0);
        char otherKey = ((String)otherEntry.getKey()).toUpperCase().charAt(0);
        // A letter key sorts before a non-letter key; two letter keys, or two non-letter keys, sort
        // by character difference, e.g. 'B' vs 'D' gives -2.
        boolean letter = key >= 'A' && key <= 'Z';
        boolean otherLetter = otherKey >= 'A' && otherKey <= 'Z';
        return letter == otherLetter ? key - otherKey : (letter ? -1 : 1);
    }
}
