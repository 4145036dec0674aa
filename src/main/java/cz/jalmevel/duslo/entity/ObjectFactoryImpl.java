/*
 * Turns entity type names from import data into Java classes and new instances for seven entity
 * types, and supplies the order in which those types are handled. resolveClass and createEntity
 * check the same seven names and throw ImporterException for any other name. One shared instance
 * is reached through getInstance.
 */
package cz.jalmevel.duslo.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.importer.EntityOrderComparator;
import org.importer.ImporterException;
import org.importer.ObjectFactory;
import org.importer.RelationObject;
import org.importer.SyncObject;

public class ObjectFactoryImpl implements ObjectFactory
{

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ObjectFactoryImpl instance = new ObjectFactoryImpl();

    public static ObjectFactoryImpl getInstance()
    {
        return instance;
    }

    @Override
    public Class<? extends SyncObject> resolveClass(String className)
    {
        // Names compare case-sensitively; a null className throws NullPointerException before any
        // match.
        if (className.equals("Content"))
        {
            return Content.class;
        }
        if (className.equals("Consultant"))
        {
            return Consultant.class;
        }
        if (className.equals("Product"))
        {
            return Product.class;
        }
        if (className.equals("Category"))
        {
            return Category.class;
        }
        if (className.equals("Variable"))
        {
            return Variable.class;
        }
        if (className.equals("Expression"))
        {
            return Expression.class;
        }
        if (className.equals("Calculator"))
        {
            return Calculator.class;
        }
        // Reached for any name not listed above, with reason UNKNOWN_ENTITY_CLASS.
        throw new ImporterException(ImporterException.Reason.UNKNOWN_ENTITY_CLASS, "Cannot resolve entity " + className);
    }

    @Override
    public SyncObject createEntity(String className, long guid)
    {
        // Must list the same names as resolveClass so that every resolvable type can also be
        // instantiated. The long guid is boxed for the Long constructor, and all other fields
        // start null.
        if (className.equals("Content"))
        {
            return new Content(guid);
        }
        if (className.equals("Consultant"))
        {
            return new Consultant(guid);
        }
        if (className.equals("Product"))
        {
            return new Product(guid);
        }
        if (className.equals("Category"))
        {
            return new Category(guid);
        }
        if (className.equals("Variable"))
        {
            return new Variable(guid);
        }
        if (className.equals("Expression"))
        {
            return new Expression(guid);
        }
        if (className.equals("Calculator"))
        {
            return new Calculator(guid);
        }
        throw new ImporterException(ImporterException.Reason.CANNOT_CREATE_ENTITY, "Cannot create entity " + className);
    }

    @Override
    public RelationObject createRelation(String className, long meGuid, long refGuid)
    {
        // Every call throws, whatever the name or guids, so this factory produces no relation
        // objects.
        throw new ImporterException(ImporterException.Reason.CANNOT_CREATE_ENTITY, "Cannot create entity " + className);
    }

    @Override
    public Comparator<SyncObject> getEntityComparator()
    {
        // Each call builds a new list and comparator. Calculator comes before Expression and
        // Variable, and Category before Product; those later entities hold calculator or category
        // guids.
        List<String> entitiyNames = new ArrayList<String>();
        entitiyNames.add("Category");
        entitiyNames.add("Consultant");
        entitiyNames.add("Content");
        entitiyNames.add("Product");
        entitiyNames.add("Calculator");
        entitiyNames.add("Expression");
        entitiyNames.add("Variable");
        return new EntityOrderComparator(entitiyNames);
    }

}
