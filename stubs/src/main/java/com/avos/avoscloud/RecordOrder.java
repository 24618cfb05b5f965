// Stand-in for the LeanCloud cloud service's result ordering: compares stored records by one field.
package com.avos.avoscloud;

import java.util.Comparator;
import java.util.Map;

final class RecordOrder implements Comparator<Map<String, Object>> {
    private final String key;
    private final boolean descending;

    RecordOrder(String key, boolean descending) {
        this.key = key;
        this.descending = descending;
    }

    /** Missing values sort as the smallest: first ascending, last descending. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Map<String, Object> left, Map<String, Object> right) {
        Object a = left.get(key);
        Object b = right.get(key);
        int result;
        if (a == null || b == null) {
            result = a == null ? (b == null ? 0 : -1) : 1;
        } else if (a instanceof Number && b instanceof Number) {
            result = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof Comparable && a.getClass() == b.getClass()) {
            result = ((Comparable) a).compareTo(b);
        } else {
            result = a.toString().compareTo(b.toString());
        }
        return descending ? -result : result;
    }
}
