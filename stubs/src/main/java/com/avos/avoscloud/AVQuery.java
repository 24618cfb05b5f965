// Stand-in for the LeanCloud SDK query: filters, orders and limits the records of one class in
// the in-process store instead of asking the cloud.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    private static final int EQUAL = 0;
    private static final int CONTAINS = 1;
    private static final int WITHIN = 2;

    private final String className;
    /** Each condition: {kind, key, value, maxKilometers}; all must hold. */
    private final List<Object[]> conditions = new ArrayList<Object[]>();
    private String orderKey;
    private boolean descending;
    private int limit = -1;

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> type) {
        return new AVQuery<T>(AVObject.classNameOf(type));
    }

    /** For a list field: matches when the list contains value. */
    public AVQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(new Object[] {EQUAL, key, value, null});
        return this;
    }

    public AVQuery<T> whereContains(String key, String substring) {
        conditions.add(new Object[] {CONTAINS, key, substring, null});
        return this;
    }

    /** Objects without a point in that field don't match, nor does anything when point is null. */
    public AVQuery<T> whereWithinKilometers(String key, AVGeoPoint point, double maxDistance) {
        conditions.add(new Object[] {WITHIN, key, point, maxDistance});
        return this;
    }

    /** key may be a field, "createdAt" or "updatedAt"; a later order replaces an earlier one. */
    public AVQuery<T> orderByDescending(String key) {
        orderKey = key;
        descending = true;
        return this;
    }

    /** Without a limit every match is returned. */
    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Fresh objects of the matching records; without an order they come in creation order. */
    @SuppressWarnings("unchecked")
    public List<T> find() throws AVException {
        List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> record : AVOSCloud.store().all(className)) {
            if (matches(record)) {
                hits.add(record);
            }
        }
        if (orderKey != null) {
            Collections.sort(hits, new RecordOrder(orderKey, descending));
        }
        if (limit >= 0 && hits.size() > limit) {
            hits = hits.subList(0, limit);
        }
        List<T> result = new ArrayList<T>();
        for (Map<String, Object> record : hits) {
            AVObject object = AVObject.create(className);
            object.applyRecord(record);
            result.add((T) object);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public T get(String objectId) throws AVException {
        Map<String, Object> record = AVOSCloud.store().get(className, objectId);
        if (record == null) {
            throw new AVException(AVException.OBJECT_NOT_FOUND,
                    "No " + className + " object with id " + objectId);
        }
        AVObject object = AVObject.create(className);
        object.applyRecord(record);
        return (T) object;
    }

    private boolean matches(Map<String, Object> record) {
        for (Object[] condition : conditions) {
            Object field = record.get((String) condition[1]);
            int kind = (Integer) condition[0];
            if (kind == EQUAL && !equalOrContained(field, condition[2])) {
                return false;
            }
            if (kind == CONTAINS && !(field instanceof String
                    && condition[2] != null && ((String) field).contains((String) condition[2]))) {
                return false;
            }
            if (kind == WITHIN && !(field instanceof AVGeoPoint && condition[2] != null
                    && ((AVGeoPoint) field).distanceInKilometersTo((AVGeoPoint) condition[2])
                    <= (Double) condition[3])) {
                return false;
            }
        }
        return true;
    }

    private static boolean equalOrContained(Object field, Object value) {
        if (field instanceof List && !(value instanceof List)) {
            for (Object element : (List<?>) field) {
                if (same(element, value)) {
                    return true;
                }
            }
            return false;
        }
        return same(field, value);
    }

    /** Numbers compare by value, so 1 matches 1L and 1.0. */
    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
