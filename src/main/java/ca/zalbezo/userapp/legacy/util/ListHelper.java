/*
 * Applies a caller-supplied Mapper to each element in list order and collects the results into a
 * new ArrayList.
 */
package ca.zalbezo.userapp.legacy.util;

import java.util.ArrayList;
import java.util.List;

public class ListHelper {

    public static List map(List list, Mapper mapper) {
        List newList = new ArrayList();
        for (Object item : list) {
            newList.add(mapper.map(item));
        }

        return newList;
    }

    public interface Mapper {
        Object map(Object item);
    }
}
