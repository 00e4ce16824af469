// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.RowCondition;

import java.util.Arrays;
import java.util.Objects;

/**
 * One property of an entity: its model id (the key of its value in a stored row), Java type, field name and
 * converter. The conditions compare the stored (database) value; a missing value matches only isNull.
 */
public class Property<ENTITY> {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    /**
     * Key of this property's value in a stored row map; every condition below looks up this key.
     */
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;

    /**
     * The shorter constructors chain to the last one, using the field name as dbName, isVirtual
     * false and no converter or custom type.
     */
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId) {
        this(entity, ordinal, id, type, name, isId, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
                    Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, boolean isVirtual,
                    String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    public PropertyQueryCondition<ENTITY> equal(String value) {
        // A row with no value for this property never matches equal.
        return new RowCondition<>(row -> row.get(id) != null && row.get(id).equals(value));
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        // Matches only when the stored value is a Long. A row without the property, or one holding
        // another type, fails the test.
        return new RowCondition<>(row -> row.get(id) instanceof Long && (Long) row.get(id) == value);
    }

    public PropertyQueryCondition<ENTITY> equal(boolean value) {
        // Booleans are compared as 1 and 0 stored as Long; Table.read turns any non-zero Long back
        // into true.
        return equal(value ? 1L : 0L);
    }

    public PropertyQueryCondition<ENTITY> notEqual(String value) {
        // Rows missing the property match neither equal nor notEqual; only isNull selects them.
        return new RowCondition<>(row -> row.get(id) != null && !row.get(id).equals(value));
    }

    public PropertyQueryCondition<ENTITY> notEqual(long value) {
        return new RowCondition<>(row -> row.get(id) instanceof Long && (Long) row.get(id) != value);
    }

    /**
     * Strict comparison: less(5) matches a stored 4 but not 5, and greater(5) matches 6 but not 5.
     */
    public PropertyQueryCondition<ENTITY> less(long value) {
        return new RowCondition<>(row -> row.get(id) instanceof Long && (Long) row.get(id) < value);
    }

    public PropertyQueryCondition<ENTITY> greater(long value) {
        return new RowCondition<>(row -> row.get(id) instanceof Long && (Long) row.get(id) > value);
    }

    public PropertyQueryCondition<ENTITY> isNull() {
        return new RowCondition<>(row -> row.get(id) == null);
    }

    public PropertyQueryCondition<ENTITY> notNull() {
        return new RowCondition<>(row -> row.get(id) != null);
    }

    public PropertyQueryCondition<ENTITY> oneOf(String[] values) {
        // Membership uses equals on the stored value, so only stored Strings can match; the array
        // is wrapped again for each row tested.
        return new RowCondition<>(row -> row.get(id) != null && Arrays.asList(values).contains(row.get(id)));
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (id: " + id + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Two properties are equal when they share an id and an entity info; name, type and
        // converter are not compared.
        return o instanceof Property && ((Property<?>) o).id == id && Objects.equals(((Property<?>) o).entity, entity);
    }

    @Override
    public int hashCode() {
        // Hashing on id alone stays consistent with equals, since equal properties always share an
        // id.
        return id;
    }
}
