// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rows of one entity in one store, by key; each row holds the database values by property id. Entities are
 * rebuilt through the entity info's properties: the value of each goes into the field of its name, through the
 * property's converter where it has one.
 */
final class Table {
    final EntityInfo<?> info;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastKey;

    Table(EntityInfo<?> info) {
        this.info = info;
    }

    synchronized long store(long key, Map<Integer, Object> values) {
        long id = key != 0 ? key : lastKey + 1;
        lastKey = Math.max(lastKey, id);
        Map<Integer, Object> row = new HashMap<>(values);
        row.put(info.getIdProperty().id, id);
        rows.put(id, row);
        return id;
    }

    synchronized boolean remove(long key) {
        return rows.remove(key) != null;
    }

    synchronized List<Map<Integer, Object>> rows() {
        List<Map<Integer, Object>> copy = new ArrayList<>();
        for (Map<Integer, Object> row : rows.values()) copy.add(new HashMap<>(row));
        return copy;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    <T> T read(Map<Integer, Object> row) {
        try {
            T entity = (T) info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<?> property : info.getAllProperties()) {
                Object value = row.get(property.id);
                if (property.converterClass != null) {
                    PropertyConverter converter = property.converterClass.getDeclaredConstructor().newInstance();
                    value = converter.convertToEntityProperty(value);
                } else if (value == null) {
                    continue;
                } else if (property.type == int.class || property.type == Integer.class) {
                    value = ((Long) value).intValue();
                } else if (property.type == boolean.class || property.type == Boolean.class) {
                    value = (Long) value != 0;
                }
                field(entity.getClass(), property.name).set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException("Could not read " + info.getEntityName(), e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
