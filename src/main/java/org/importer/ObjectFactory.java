package org.importer;

import java.util.Comparator;

/**
 * Maps the class names of an import document to entity classes and creates their instances.
 */
public interface ObjectFactory
{

    Class<? extends SyncObject> resolveClass(String className);

    SyncObject createEntity(String className, long guid);

    RelationObject createRelation(String className, long meGuid, long refGuid);

    /**
     * Order in which the importer applies objects of different classes.
     */
    Comparator<SyncObject> getEntityComparator();
}
