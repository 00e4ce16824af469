// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox;

import io.objectbox.exception.DbException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Builds a store from the model (ModelBuilder's bytes) and the entity infos, which must agree with it. */
public class BoxStoreBuilder {
    private final String model;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = new String(model, StandardCharsets.UTF_8);
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.put(entityInfo.getEntityClass(), entityInfo);
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStore build() {
        if (directory == null) directory = new File("objectbox");
        for (EntityInfo<?> info : entities.values()) {
            if (!model.contains("entity " + info.getEntityId() + " " + info.getDbName() + "\n")) {
                throw new DbException("Entity " + info.getDbName() + " (id " + info.getEntityId() + ") is not in the model");
            }
            for (Property<?> property : info.getAllProperties()) {
                if (!model.contains("property " + info.getEntityId() + " " + property.id + " " + property.dbName + "\n")) {
                    throw new DbException(property + " of " + info.getDbName() + " is not in the model");
                }
            }
        }
        return new BoxStore(directory, entities);
    }
}
