package com.ax.ad.cpc.http;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Response headers; names are matched without regard to case.
 */
public class Headers {

    private final Map<String, List<String>> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Headers(Map<String, List<String>> headerFields) {
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            // The status line comes with a null name.
            if (entry.getKey() != null) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * @return the index-th value of the header, or null when there is none
     */
    public String getValue(String key, int index) {
        List<String> list = values.get(key);
        return list != null && index < list.size() ? list.get(index) : null;
    }
}
