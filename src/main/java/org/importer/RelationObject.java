package org.importer;

/**
 * A link between two synced objects, created by ObjectFactory.createRelation. The importer does
 * not use relations.
 */
public interface RelationObject
{
}
