// Stand-in for the LeanCloud cloud service: the process-wide store of objects (field maps per class
// name), user passwords and SMS codes. Every method is synchronized on the store.
package com.avos.avoscloud;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class CloudStore {
    private static final Random RANDOM = new Random();

    /** class name -> objectId -> record, in creation order. */
    private final Map<String, Map<String, Map<String, Object>>> classes =
            new HashMap<String, Map<String, Map<String, Object>>>();
    /** user objectId -> password; passwords never appear in a record. */
    private final Map<String, String> passwords = new HashMap<String, String>();
    /** code -> phone, for phone verification and for password reset. */
    private final Map<String, String> verifyCodes = new HashMap<String, String>();
    private final Map<String, String> resetCodes = new HashMap<String, String>();
    /** phone -> last code sent to it. */
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    /** Kept across clear() so updatedAt keeps rising for the whole process. */
    private long lastTime;

    synchronized void clear() {
        classes.clear();
        passwords.clear();
        verifyCodes.clear();
        resetCodes.clear();
        lastCodes.clear();
    }

    /**
     * Creates (objectId null) or updates a record: writes fields, then adds each increment to the
     * stored value (missing counts as 0). Returns a copy of the stored record.
     */
    synchronized Map<String, Object> save(String className, String objectId,
            Map<String, Object> fields, Map<String, Number> increments) throws AVException {
        Map<String, Map<String, Object>> table = table(className);
        Date now = nextTime();
        Map<String, Object> record;
        boolean created = objectId == null;
        if (created) {
            objectId = randomHex(24);
            record = new HashMap<String, Object>();
            record.put("objectId", objectId);
            record.put("createdAt", now);
            table.put(objectId, record);
        } else {
            record = table.get(objectId);
            if (record == null) {
                throw new AVException(AVException.OBJECT_NOT_FOUND,
                        "No " + className + " object with id " + objectId);
            }
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            record.put(e.getKey(), copyValue(e.getValue()));
        }
        for (Map.Entry<String, Number> e : increments.entrySet()) {
            record.put(e.getKey(), add(record.get(e.getKey()), e.getValue()));
        }
        // A schema default the real service applied to new rows of this class.
        if (created && "Trade".equals(className) && !record.containsKey("online")) {
            record.put("online", "online");
        }
        record.put("updatedAt", now);
        return copy(record);
    }

    synchronized void delete(String className, String objectId) throws AVException {
        if (table(className).remove(objectId) == null) {
            throw new AVException(AVException.OBJECT_NOT_FOUND,
                    "No " + className + " object with id " + objectId);
        }
        passwords.remove(objectId);
    }

    /** A copy of the record, or null. */
    synchronized Map<String, Object> get(String className, String objectId) {
        Map<String, Object> record = table(className).get(objectId);
        return record == null ? null : copy(record);
    }

    /** Copies of every record of the class, in creation order. */
    synchronized List<Map<String, Object>> all(String className) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> record : table(className).values()) {
            result.add(copy(record));
        }
        return result;
    }

    /** A copy of the first user whose field key equals value, or null. */
    synchronized Map<String, Object> findUser(String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> record : table("_User").values()) {
            if (value.equals(record.get(key))) {
                return copy(record);
            }
        }
        return null;
    }

    synchronized String password(String userId) {
        return passwords.get(userId);
    }

    synchronized void setPassword(String userId, String password) {
        passwords.put(userId, password);
    }

    /** Sends (logs) a new 6-digit code to the phone of a registered user; older codes of that kind die. */
    synchronized String sendCode(String phone, boolean forReset) throws AVException {
        if (findUser("mobilePhoneNumber", phone) == null) {
            throw new AVException(AVException.USER_MOBILEPHONE_NOT_FOUND,
                    "No user with the mobile phone number " + phone);
        }
        Map<String, String> codes = forReset ? resetCodes : verifyCodes;
        Iterator<String> phones = codes.values().iterator();
        while (phones.hasNext()) {
            if (phones.next().equals(phone)) {
                phones.remove();
            }
        }
        String code;
        do {
            code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        } while (verifyCodes.containsKey(code) || resetCodes.containsKey(code));
        codes.put(code, phone);
        lastCodes.put(phone, code);
        Log.i("AVOSCloud", "SMS code for " + phone + ": " + code);
        return code;
    }

    /** Uses up a code and returns (a copy of) the user it was sent to. */
    synchronized Map<String, Object> useCode(String code, boolean forReset) throws AVException {
        String phone = code == null ? null : (forReset ? resetCodes : verifyCodes).remove(code);
        if (phone == null) {
            throw new AVException(AVException.INVALID_SMS_CODE, "Invalid SMS code.");
        }
        Map<String, Object> user = findUser("mobilePhoneNumber", phone);
        if (user == null) {
            throw new AVException(AVException.USER_MOBILEPHONE_NOT_FOUND,
                    "No user with the mobile phone number " + phone);
        }
        return user;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    private Map<String, Map<String, Object>> table(String className) {
        Map<String, Map<String, Object>> table = classes.get(className);
        if (table == null) {
            table = new LinkedHashMap<String, Map<String, Object>>();
            classes.put(className, table);
        }
        return table;
    }

    private Date nextTime() {
        long now = System.currentTimeMillis();
        if (now <= lastTime) {
            now = lastTime + 1;
        }
        lastTime = now;
        return new Date(now);
    }

    static String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }

    /** Lists and dates are copied so that no two holders share a mutable value. */
    static Object copyValue(Object value) {
        if (value instanceof List) {
            return new ArrayList<Object>((List<?>) value);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    static Map<String, Object> copy(Map<String, Object> record) {
        Map<String, Object> result = new HashMap<String, Object>();
        for (Map.Entry<String, Object> e : record.entrySet()) {
            result.put(e.getKey(), copyValue(e.getValue()));
        }
        return result;
    }

    /** value + n, where a missing or non-numeric value counts as 0; whole numbers stay whole. */
    static Number add(Object value, Number n) {
        Number base = value instanceof Number ? (Number) value : Integer.valueOf(0);
        if (isWhole(base) && isWhole(n)) {
            long sum = base.longValue() + n.longValue();
            if (sum >= Integer.MIN_VALUE && sum <= Integer.MAX_VALUE) {
                return Integer.valueOf((int) sum);
            }
            return Long.valueOf(sum);
        }
        return Double.valueOf(base.doubleValue() + n.doubleValue());
    }

    private static boolean isWhole(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
