// Stand-in for Minecraft 1.20.1's EntityType: a kind of entity with its id and MobCategory.
package net.minecraft.world.entity;

public class EntityType {
    private final String id;
    private final MobCategory category;

    public EntityType(String id, MobCategory category) {
        this.id = id;
        this.category = category;
    }

    public MobCategory m_20674_() {
        return category;
    }

    @Override
    public String toString() {
        return id;
    }
}
