/*
 * Holds one formula string and the guid of the calculator it belongs to, alongside the guid kept
 * by SyncObject. The importer reads and writes the two fields by name through getProperty and
 * updateProperty, and passes any other name to SyncObject. ExpressionDao maps the fields to the
 * FORMULA and EXPRESSION_CALCULATOR_GUID columns.
 */
package cz.jalmevel.duslo.entity;

import org.importer.SyncObject;

public class Expression extends SyncObject
{

    private String formula;
    private Long expressionCalculatorGuid;

    public Expression()
    {
    }

    /**
     * ObjectFactoryImpl.createEntity uses this constructor and boxes its long guid; formula and
     * calculator guid stay null until the importer sets them.
     */
    public Expression(Long guid)
    {
        this.guid = guid;
    }

    /**
     * ExpressionDao.readEntity calls this with cursor values in column order.
     */
    public Expression(Long guid, String formula, Long expressionCalculatorGuid)
    {
        this.guid = guid;
        this.formula = formula;
        this.expressionCalculatorGuid = expressionCalculatorGuid;
    }

    public String getFormula()
    {
        return formula;
    }

    public void setFormula(String formula)
    {
        this.formula = formula;
    }

    public Long getExpressionCalculatorGuid()
    {
        return expressionCalculatorGuid;
    }

    public void setExpressionCalculatorGuid(Long expressionCalculatorGuid)
    {
        this.expressionCalculatorGuid = expressionCalculatorGuid;
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue)
    {
        if (attributeName.equals("formula"))
        {
            formula = (String) attributeValue;
        } 
        else if (attributeName.equals("expressionCalculatorGuid"))
        {
            expressionCalculatorGuid = (Long) attributeValue;
        }
        else
        {
            super.updateProperty(attributeName, attributeValue);
        }
    }

    @Override
    public Object getProperty(String attributeName)
    {
        if (attributeName.equals("formula"))
        {
            return formula;
        } 
        else if (attributeName.equals("expressionCalculatorGuid"))
        {
            return expressionCalculatorGuid;
        }
        else
        {
            return super.getProperty(attributeName);
        }
    }
}
