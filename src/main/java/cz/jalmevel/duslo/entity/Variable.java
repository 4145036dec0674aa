/*
 * Holds one variable belonging to a calculator: a name, a Short type, an abbreviation, minimum,
 * maximum and current values as floats, a unit, and the guid of the owning calculator, alongside
 * the guid kept by SyncObject. The importer sets and reads every field by name through
 * updateProperty and getProperty, and names not listed there go to SyncObject. Nothing in this
 * class keeps value between minValue and maxValue, or limits type to any set of codes.
 */
package cz.jalmevel.duslo.entity;

import org.importer.SyncObject;

public class Variable extends SyncObject
{

    private String name;
    /**
     * A boxed Short, so an import must supply a Short; an Integer passed to updateProperty throws
     * ClassCastException.
     */
    private Short type;
    private String abbreviation;
    /**
     * minValue, maxValue and value may each be null independently; nothing here fills in a missing
     * bound or value.
     */
    private Float minValue;
    private Float maxValue;
    private Float value;
    private String unit;
    /**
     * Guid of the Calculator this variable belongs to, matched by value only.
     */
    private Long variableCalculatorGuid;

    public Variable()
    {
    }

    /**
     * Called from ObjectFactoryImpl.createEntity with only the guid; all other fields start null
     * until the importer sets them.
     */
    public Variable(Long guid)
    {
        this.guid = guid;
    }

    /**
     * Arguments follow the field order declared above.
     */
    public Variable(Long guid, String name, Short type, String abbreviation, Float minValue, Float maxValue, Float value, String unit, Long variableCalculatorGuid)
    {
        this.guid = guid;
        this.name = name;
        this.type = type;
        this.abbreviation = abbreviation;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
        this.unit = unit;
        this.variableCalculatorGuid = variableCalculatorGuid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Short getType()
    {
        return type;
    }

    public void setType(Short type)
    {
        this.type = type;
    }

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }

    public Float getMinValue()
    {
        return minValue;
    }

    public void setMinValue(Float minValue)
    {
        this.minValue = minValue;
    }

    public Float getMaxValue()
    {
        return maxValue;
    }

    public void setMaxValue(Float maxValue)
    {
        this.maxValue = maxValue;
    }

    public Float getValue()
    {
        return value;
    }

    public void setValue(Float value)
    {
        this.value = value;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public Long getVariableCalculatorGuid()
    {
        return variableCalculatorGuid;
    }

    public void setVariableCalculatorGuid(Long variableCalculatorGuid)
    {
        this.variableCalculatorGuid = variableCalculatorGuid;
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue)
    {
        if (attributeName.equals("name"))
        {
            name = (String) attributeValue;
        } 
        else if (attributeName.equals("type"))
        {
            type = (Short) attributeValue;
        } 
        else if (attributeName.equals("abbreviation"))
        {
            abbreviation = (String) attributeValue;
        } 
        else if (attributeName.equals("minValue"))
        {
            minValue = (Float) attributeValue;
        } 
        else if (attributeName.equals("maxValue"))
        {
            maxValue = (Float) attributeValue;
        } 
        else if (attributeName.equals("value"))
        {
            value = (Float) attributeValue;
        } 
        else if (attributeName.equals("unit"))
        {
            unit = (String) attributeValue;
        } 
        else if (attributeName.equals("variableCalculatorGuid"))
        {
            variableCalculatorGuid = (Long) attributeValue;
        }
        else
        {
            super.updateProperty(attributeName, attributeValue);
        }
    }

    @Override
    public Object getProperty(String attributeName)
    {
        if (attributeName.equals("name"))
        {
            return name;
        } 
        else if (attributeName.equals("type"))
        {
            return type;
        } 
        else if (attributeName.equals("abbreviation"))
        {
            return abbreviation;
        } 
        else if (attributeName.equals("minValue"))
        {
            return minValue;
        } 
        else if (attributeName.equals("maxValue"))
        {
            return maxValue;
        } 
        else if (attributeName.equals("value"))
        {
            return value;
        } 
        else if (attributeName.equals("unit"))
        {
            return unit;
        } 
        else if (attributeName.equals("variableCalculatorGuid"))
        {
            return variableCalculatorGuid;
        }
        else
        {
            return super.getProperty(attributeName);
        }
    }
}
