// Stand-in for the LeanCloud SDK object: a field map of one backend class, saved to and read
// from the in-process store (CloudStore) instead of the cloud.
package com.avos.avoscloud;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVObject {
    private static final Map<String, Class<? extends AVObject>> SUBCLASSES =
            new HashMap<String, Class<? extends AVObject>>();

    private String className;
    private String objectId;
    private Date createdAt;
    private Date updatedAt;
    private final Map<String, Object> data = new HashMap<String, Object>();
    /** Keys put or incremented since the last save or fetch. */
    private final Set<String> dirty = new HashSet<String>();
    private final Map<String, Number> increments = new HashMap<String, Number>();
    private boolean fetchWhenSave;

    public AVObject() {
        className = classNameOf(getClass());
    }

    public AVObject(String className) {
        this.className = className;
    }

    /** Query results of the annotated class name come back as instances of subclass. */
    public static void registerSubclass(Class<? extends AVObject> subclass) {
        AVClassName name = subclass.getAnnotation(AVClassName.class);
        if (name == null) {
            throw new IllegalArgumentException(subclass.getName() + " has no @AVClassName");
        }
        synchronized (SUBCLASSES) {
            SUBCLASSES.put(name.value(), subclass);
        }
    }

    static String classNameOf(Class<?> type) {
        AVClassName name = type.getAnnotation(AVClassName.class);
        if (name != null) {
            return name.value();
        }
        if (AVUser.class.isAssignableFrom(type)) {
            return "_User";
        }
        if (AVInstallation.class.isAssignableFrom(type)) {
            return "_Installation";
        }
        return type.getSimpleName();
    }

    /** A fresh, empty object of the class registered for className. */
    static AVObject create(String className) {
        Class<? extends AVObject> type;
        synchronized (SUBCLASSES) {
            type = SUBCLASSES.get(className);
        }
        AVObject object;
        if (type != null) {
            try {
                object = type.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        } else if ("_User".equals(className)) {
            object = new AVUser();
        } else if ("_Installation".equals(className)) {
            object = new AVInstallation();
        } else {
            object = new AVObject(className);
        }
        object.className = className;
        return object;
    }

    public String getClassName() {
        return className;
    }

    public synchronized String getObjectId() {
        return objectId;
    }

    public synchronized Date getCreatedAt() {
        return createdAt;
    }

    public synchronized Date getUpdatedAt() {
        return updatedAt;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
        dirty.add(key);
        increments.remove(key);
    }

    public synchronized Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public List getList(String key) {
        Object value = get(key);
        return value instanceof List ? (List) value : null;
    }

    public AVFile getAVFile(String key) {
        Object value = get(key);
        return value instanceof AVFile ? (AVFile) value : null;
    }

    public void increment(String key) {
        increment(key, 1);
    }

    /** Changes the local value now; the save adds n to the stored value. */
    public synchronized void increment(String key, Number n) {
        data.put(key, CloudStore.add(data.get(key), n));
        increments.put(key, CloudStore.add(increments.get(key), n));
        dirty.add(key);
    }

    /** Accepted for the real SDK's sake: every save here copies the stored record back. */
    public synchronized void setFetchWhenSave(boolean fetchWhenSave) {
        this.fetchWhenSave = fetchWhenSave;
    }

    public void save() throws AVException {
        saveNow();
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /** Saves at once and posts the result to the main thread; never calls the overridable save(). */
    public void saveInBackground(SaveCallback callback) {
        AVException error = null;
        try {
            saveNow();
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    public void delete() throws AVException {
        deleteNow();
    }

    /**
     * Deletes on the calling thread before returning, unlike the LeanCloud SDK, which runs the
     * delete in the background and returns at once.
     */
    public void deleteInBackground(DeleteCallback callback) {
        AVException error = null;
        try {
            deleteNow();
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    /** Replaces the local fields (and any unsaved changes) with the stored record. */
    public void fetch() throws AVException {
        Map<String, Object> record = AVOSCloud.store().get(className, requireObjectId());
        if (record == null) {
            throw new AVException(AVException.OBJECT_NOT_FOUND,
                    "No " + className + " object with id " + getObjectId());
        }
        synchronized (this) {
            dirty.clear();
            increments.clear();
            applyRecord(record);
        }
    }

    void saveNow() throws AVException {
        Map<String, Object> fields = new HashMap<String, Object>();
        Map<String, Number> pending;
        String id;
        synchronized (this) {
            id = objectId;
            for (String key : dirty) {
                if (!increments.containsKey(key)) {
                    fields.put(key, data.get(key));
                }
            }
            pending = new HashMap<String, Number>(increments);
        }
        Map<String, Object> record = AVOSCloud.store().save(className, id, fields, pending);
        synchronized (this) {
            // Keys changed again while the save ran stay dirty.
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (data.get(e.getKey()) == e.getValue()) {
                    dirty.remove(e.getKey());
                }
            }
            for (Map.Entry<String, Number> e : pending.entrySet()) {
                if (e.getValue().equals(increments.get(e.getKey()))) {
                    increments.remove(e.getKey());
                    dirty.remove(e.getKey());
                }
            }
            applyRecord(record);
        }
        if ("_User".equals(className)) {
            AVUser.keepCurrentInStep(this, record);
        }
    }

    private void deleteNow() throws AVException {
        AVOSCloud.store().delete(className, requireObjectId());
    }

    private String requireObjectId() throws AVException {
        String id = getObjectId();
        if (id == null) {
            throw new AVException(AVException.MISSING_OBJECT_ID, "This " + className + " object was never saved.");
        }
        return id;
    }

    /** Takes the stored record's fields; keys with unsaved local changes keep the local value. */
    synchronized void applyRecord(Map<String, Object> record) {
        objectId = (String) record.get("objectId");
        createdAt = (Date) record.get("createdAt");
        updatedAt = (Date) record.get("updatedAt");
        Map<String, Object> local = new HashMap<String, Object>();
        for (String key : dirty) {
            local.put(key, data.get(key));
        }
        data.clear();
        data.putAll(CloudStore.copy(record));
        data.remove("objectId");
        data.remove("createdAt");
        data.remove("updatedAt");
        data.putAll(local);
    }
}
