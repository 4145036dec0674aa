package org.importer;

import java.util.Comparator;
import java.util.List;

/**
 * Orders objects by the position of their class simple name in the given list. A class missing
 * from the list gets -1 and so comes first.
 */
public class EntityOrderComparator implements Comparator<SyncObject>
{

    private final List<String> entityNames;

    public EntityOrderComparator(List<String> entityNames)
    {
        this.entityNames = entityNames;
    }

    @Override
    public int compare(SyncObject first, SyncObject second)
    {
        int firstIndex = entityNames.indexOf(first.getClass().getSimpleName());
        int secondIndex = entityNames.indexOf(second.getClass().getSimpleName());
        return firstIndex < secondIndex ? -1 : (firstIndex == secondIndex ? 0 : 1);
    }
}
