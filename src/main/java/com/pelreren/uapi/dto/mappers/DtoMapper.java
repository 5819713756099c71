/*
 * Base class for two-way mappers between a core type C and its DTO D. It also turns requested
 * ordering into Sort entries, and subclasses can rename fields through getField.
 */
package com.pelreren.uapi.dto.mappers;

import com.pelreren.jss.core.objects.Sort;
import com.pelreren.jss.core.objects.search.Direction;
import com.pelreren.jss.core.objects.search.OrderBy;

import java.util.ArrayList;
import java.util.List;

public abstract class DtoMapper<C, D> {

    public abstract C toObject(D dto);

    public abstract D toDto(C object);

    /**
     * Each OrderBy becomes a Sort on the field name returned by getField, descending only for
     * DESC. A null or empty list gives an empty list. The method is final, so subclasses change
     * field names by overriding getField.
     */
    public final List<Sort> buildSortBy(List<OrderBy> orderByList) {
        List<Sort> result = new ArrayList<>();
        if (orderByList != null && !orderByList.isEmpty()) {
            for (OrderBy orderBy : orderByList) {
                boolean desc = orderBy.getDirection().equals(Direction.DESC);
                result.add(new Sort(getField(orderBy.getField()), desc));
            }
            return result;
        } else {
            return result;
        }
    }

    // maps a DTO field name to the object field name; identity by default
    public String getField(String dtoField) {
        return dtoField;
    }

}
