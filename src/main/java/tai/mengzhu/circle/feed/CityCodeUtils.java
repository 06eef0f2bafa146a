/*
 * Looks up a city's weather-service code by its exact city name, using a fixed table built once
 * when the class loads.
 */
package tai.mengzhu.circle.feed;

import java.util.HashMap;
import java.util.Map;

/**
 * The weather service's city codes, by the city names of the address picker.
 */
public class CityCodeUtils {
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        // Names and codes alternate in one flat array, and the loop below reads them in pairs. The
        // array must therefore keep an even length, or reading table[i + 1] for the last entry
        // would go past the end.
        String[] table = {
                "北京", "101010100", "上海", "101020100", "天津", "101030100", "重庆", "101040100",
                "哈尔滨", "101050101", "长春", "101060101", "沈阳", "101070101", "大连", "101070201",
                "呼和浩特", "101080101", "石家庄", "101090101", "太原", "101100101", "西安", "101110101",
                "济南", "101120101", "青岛", "101120201", "乌鲁木齐", "101130101", "拉萨", "101140101",
                "西宁", "101150101", "兰州", "101160101", "银川", "101170101", "郑州", "101180101",
                "南京", "101190101", "苏州", "101190401", "武汉", "101200101", "杭州", "101210101",
                "宁波", "101210401", "合肥", "101220101", "福州", "101230101", "厦门", "101230201",
                "南昌", "101240101", "长沙", "101250101", "贵阳", "101260101", "成都", "101270101",
                "广州", "101280101", "深圳", "101280601", "昆明", "101290101", "南宁", "101300101",
                "海口", "101310101",
        };
        for (int i = 0; i < table.length; i += 2) {
            CODES.put(table[i], table[i + 1]);
        }
    }

    /** The code of a city, or "" for a city not in the table. */
    public static String getCityNum(String city) {
        String code = CODES.get(city);
        // An unknown name, a null name, or a longer form such as "北京市" for "北京" all give "" rather
        // than null.
        return code == null ? "" : code;
    }
}
