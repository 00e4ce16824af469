/*
 * Describes the ObjectBox schema for two tables, conversations and messages, and turns it into a
 * store builder. buildModel records the model-wide last entity, index and relation ids, lets each
 * define method add one entity with its properties, and serialises the result to bytes.
 * createBoxStore feeds those bytes to a BoxStoreBuilder and registers the matching generated
 * entity classes, so the caller only has to build the store.
 */
package app.storage;

import com.privibex.utils._YIMTable_Conversation_;
import com.privibex.utils._YIMTable_Message_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public abstract class ObjectBoxModel {

    /**
     * Each property pairs a local id with a fixed uid; lastPropertyId names the highest local id,
     * 9, and repeats the uid of isDisturb, the property that holds it.
     */
    public static void defineConversationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("_YIMTable_Conversation")
                .id(1, 4701626618530225635L).lastPropertyId(9, 4934878319326220966L);
        entityBuilder.flags(1);
        entityBuilder.property("t_id", 6).id(1, 413857540431785930L)
                .flags(1);
        entityBuilder.property("lastMessage", 9).id(2, 6617750743548610679L)
                .flags(2);
        entityBuilder.property("unRead", 5).id(3, 6227142135268838425L);
        // Declaration order does not follow the ids: isTop and isDisturb carry ids 8 and 9
        // although they are listed before ids 4 to 7.
        entityBuilder.property("isTop", 1).id(8, 8893983519507334411L);
        entityBuilder.property("isDisturb", 1).id(9, 4934878319326220966L);
        entityBuilder.property("_from", 9).id(4, 3595440463581355245L);
        entityBuilder.property("_to", 9).id(5, 2007276398321359257L);
        entityBuilder.property("_time", 6).id(6, 700510769904913510L);
        entityBuilder.property("_conversationType", 9).id(7, 8112412575381983916L)
                .flags(2);
        // entityDone closes this entity so the builder can take the next one, which buildModel
        // adds right after.
        entityBuilder.entityDone();
    }

    /**
     * Same pattern for messages: lastPropertyId 14 matches toInfo, the highest id used here, so
     * both must move together when a property is added.
     */
    public static void defineMessageEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("_YIMTable_Message")
                .id(2, 4845230491599227607L).lastPropertyId(14, 6804221382206334493L);
        entityBuilder.flags(1);
        entityBuilder.property("t_id", 6).id(1, 2506216945664708997L)
                .flags(1);
        // The only indexed property; its index id 1 and uid are the ones buildModel passes to
        // lastIndexId.
        entityBuilder.property("id", 9).id(2, 2159294874540590568L)
                .flags(2048)
                .indexId(1, 1837272119966307795L);
        entityBuilder.property("content", 9).id(3, 1398393564993857925L);
        entityBuilder.property("from", 9).id(4, 8835391115471295116L);
        entityBuilder.property("fromInfo", 9).id(13, 7136194226021479935L)
                .flags(2);
        entityBuilder.property("to", 9).id(5, 7355388921102140978L);
        entityBuilder.property("toInfo", 9).id(14, 6804221382206334493L)
                .flags(2);
        entityBuilder.property("conversationType", 9).id(6, 4639271515141024729L)
                .flags(2);
        entityBuilder.property("messageType", 9).id(7, 7009915980004701178L)
                .flags(2);
        entityBuilder.property("messageState", 9).id(8, 3602818387356802047L)
                .flags(2);
        entityBuilder.property("time", 6).id(9, 6038670272536290326L);
        entityBuilder.property("localExt", 9).id(10, 3012692969821559530L)
                .flags(2);
        entityBuilder.property("isRevoke", 1).id(11, 5155364290975432843L);
        entityBuilder.property("attachment", 9).id(12, 7961152643744532600L)
                .flags(2);
        entityBuilder.entityDone();
    }

    public static byte[] buildModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These mirror the entity definitions: entity 2 is the message entity, index 1 is its "id"
        // index, and relation 0 with uid 0 because neither entity declares a relation.
        modelBuilder.lastEntityId(2, 4845230491599227607L);
        modelBuilder.lastIndexId(1, 1837272119966307795L);
        modelBuilder.lastRelationId(0, 0L);

        // build() serialises only what was added before it, so both entities are defined first.
        defineConversationEntity(modelBuilder);
        defineMessageEntity(modelBuilder);

        return modelBuilder.build();
    }

    public static BoxStoreBuilder createBoxStore() {
        // The entity registrations pair the generated info classes with the entities named in the
        // byte model; the builder is returned unbuilt, so callers still call build() on it.
        BoxStoreBuilder builder = new BoxStoreBuilder(buildModel());
        builder.entity(_YIMTable_Conversation_.__INSTANCE);
        builder.entity(_YIMTable_Message_.__INSTANCE);
        return builder;
    }
}
