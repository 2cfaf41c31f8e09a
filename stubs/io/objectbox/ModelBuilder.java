// Stand-in for ObjectBox's io.objectbox.ModelBuilder (the JVM native library is x86-Linux only):
// writes the model (entities and properties with their ids, uids, types and flags) as a byte array.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Describes the entities of a store; {@link #build()} gives the model handed to {@link BoxStoreBuilder}. */
public class ModelBuilder {
    private final List<EntityBuilder> entities = new ArrayList<>();
    private int lastEntityId;
    private long lastEntityUid;
    private int lastIndexId;
    private long lastIndexUid;
    private int lastRelationId;
    private long lastRelationUid;

    public EntityBuilder entity(String name) {
        EntityBuilder entityBuilder = new EntityBuilder(name);
        entities.add(entityBuilder);
        return entityBuilder;
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        lastEntityUid = uid;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id;
        lastIndexUid = uid;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id;
        lastRelationUid = uid;
        return this;
    }

    /**
     * build() writes the model with DataOutputStream in this stub's own layout: entity, index and
     * relation last ids, then each entity with its properties. ObjectBox instead encodes the model
     * as a FlatBuffers buffer, so bytes from this stub mean nothing to the real library.
     */
    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(lastEntityId);
            out.writeLong(lastEntityUid);
            out.writeInt(lastIndexId);
            out.writeLong(lastIndexUid);
            out.writeInt(lastRelationId);
            out.writeLong(lastRelationUid);
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) {
                entity.write(out);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public class EntityBuilder {
        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();
        private int id;
        private long uid;
        private int lastPropertyId;
        private long lastPropertyUid;
        private int flags;
        private boolean finished;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            this.lastPropertyId = id;
            this.lastPropertyUid = uid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            if (finished) {
                throw new IllegalStateException("Entity is already done");
            }
            PropertyBuilder propertyBuilder = new PropertyBuilder(name, type);
            properties.add(propertyBuilder);
            return propertyBuilder;
        }

        public ModelBuilder entityDone() {
            finished = true;
            return ModelBuilder.this;
        }

        void write(DataOutputStream out) throws IOException {
            out.writeUTF(name == null ? "" : name);
            out.writeInt(id);
            out.writeLong(uid);
            out.writeInt(lastPropertyId);
            out.writeLong(lastPropertyUid);
            out.writeInt(flags);
            out.writeInt(properties.size());
            for (PropertyBuilder property : properties) {
                property.write(out);
            }
        }
    }

    public static class PropertyBuilder {
        private final String name;
        private final int type;
        private int id;
        private long uid;
        private int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        void write(DataOutputStream out) throws IOException {
            out.writeUTF(name == null ? "" : name);
            out.writeInt(type);
            out.writeInt(id);
            out.writeLong(uid);
            out.writeInt(flags);
        }
    }
}
