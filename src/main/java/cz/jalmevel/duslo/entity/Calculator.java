package cz.jalmevel.duslo.entity;

import java.util.List;

import org.importer.SyncObject;

import de.greenrobot.dao.DaoException;

/**
 * Synced calculator holding a name. Its variables and expressions refer to it by guid and are
 * loaded on first access through the session that CalculatorDao attaches.
 */
public class Calculator extends SyncObject
{

    private String name;

    /**
     * Set by CalculatorDao.attachEntity; null for an entity that was never loaded or saved.
     */
    private transient DaoSession daoSession;

    private List<Variable> variables;
    private List<Expression> expressions;

    public Calculator()
    {
    }

    /**
     * Guid-only constructor used by ObjectFactoryImpl.createEntity; the name stays null.
     */
    public Calculator(Long guid)
    {
        this.guid = guid;
    }

    /**
     * The argument order follows the column ordinals 0..1 that CalculatorDao.readEntity reads.
     */
    public Calculator(Long guid, String name)
    {
        this.guid = guid;
        this.name = name;
    }

    /**
     * Called internally by generated code.
     */
    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * To-many relationship, resolved on first access and then kept. Changes to the list are not
     * persisted; save the Variable entities instead.
     */
    public List<Variable> getVariables()
    {
        if (variables == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Variable> variablesNew = daoSession.getVariableDao()._queryCalculator_Variables(guid);
            synchronized (this)
            {
                if (variables == null)
                {
                    variables = variablesNew;
                }
            }
        }
        return variables;
    }

    public void setVariables(List<Variable> variables)
    {
        this.variables = variables;
    }

    /**
     * To-many relationship, resolved on first access and then kept. Changes to the list are not
     * persisted; save the Expression entities instead.
     */
    public List<Expression> getExpressions()
    {
        if (expressions == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Expression> expressionsNew = daoSession.getExpressionDao()._queryCalculator_Expressions(guid);
            synchronized (this)
            {
                if (expressions == null)
                {
                    expressions = expressionsNew;
                }
            }
        }
        return expressions;
    }

    public void setExpressions(List<Expression> expressions)
    {
        this.expressions = expressions;
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue)
    {
        // Names must match exactly, and anything else goes to SyncObject. Null clears the field.
        if (attributeName.equals("name"))
        {
            name = (String) attributeValue;
        }
        else
        {
            super.updateProperty(attributeName, attributeValue);
        }
    }

    @Override
    public Object getProperty(String attributeName)
    {
        // These keys must stay identical to those in updateProperty.
        if (attributeName.equals("name"))
        {
            return name;
        }
        else
        {
            return super.getProperty(attributeName);
        }
    }
}
