/*
 * kindOf() turns a code into one of nine kinds. The three public getters use that kind as an index
 * into parallel arrays of titles, drawable ids and colour ids, so all three arrays must keep the
 * order of the kind constants.
 */
package tai.mengzhu.circle.feed;

import com.iglin.jnjag.yni.R;

/**
 * Maps a weather service code (0 晴, 1 多云, 2 阴, 3–12 and 19–25 rain, 6 and 13–17 and 26–28 snow,
 * 18 and 32 fog, 53–56 haze, 20 and 29–31 dust) to the icon, background and title of its kind.
 */
public class WeatherUtils {
    /**
     * SUNNY, CLOUDY and OVERCAST equal the codes 0, 1 and 2, which lets kindOf return those three
     * codes unchanged.
     */
    private static final int SUNNY = 0, CLOUDY = 1, OVERCAST = 2, RAIN = 3, SNOW = 4, FOG = 5,
            HAZE = 6, DUST = 7, UNKNOWN = 8;
    private static final String[] TITLES = {"晴", "多云", "阴", "雨", "雪", "雾", "霾", "沙尘", "未知"};
    private static final int[] ICONS = {R.drawable.weather_sunny, R.drawable.weather_cloudy,
            R.drawable.weather_overcast, R.drawable.weather_rain, R.drawable.weather_snow,
            R.drawable.weather_fog, R.drawable.weather_haze, R.drawable.weather_dust,
            R.drawable.weather_unknown};
    private static final int[] BACKGROUNDS = {R.color.weather_bg_sunny, R.color.weather_bg_cloudy,
            R.color.weather_bg_overcast, R.color.weather_bg_rain, R.color.weather_bg_snow,
            R.color.weather_bg_fog, R.color.weather_bg_fog, R.color.weather_bg_dust,
            R.color.weather_bg_overcast};

    public static int getWeatherIcon(String code) {
        return ICONS[kindOf(code)];
    }

    public static int getWeatherBg(String code) {
        return BACKGROUNDS[kindOf(code)];
    }

    public static String getWeatherTitle(String code) {
        return TITLES[kindOf(code)];
    }

    private static int kindOf(String code) {
        int value;
        try {
            // Spaces around the number are trimmed, so " 7 " counts as 7. A null or non-numeric
            // code throws, and the catch turns it into UNKNOWN.
            value = Integer.parseInt(code.trim());
        } catch (RuntimeException e) {
            return UNKNOWN;
        }
        if (value == 0 || value == 1 || value == 2) {
            return value;
        }
        // Snow is tested before rain because 6 falls in both ranges; with this order, 6 counts as
        // snow.
        if (value == 6 || (value >= 13 && value <= 17) || (value >= 26 && value <= 28)) {
            return SNOW;
        }
        // 20 is cut out of the rain range so it falls through to dust: " 20 " becomes 20, which is
        // not snow, rain, fog or haze, so it ends as DUST.
        if ((value >= 3 && value <= 12) || (value >= 19 && value <= 25 && value != 20)) {
            return RAIN;
        }
        if (value == 18 || value == 32) {
            return FOG;
        }
        if (value >= 53 && value <= 56) {
            return HAZE;
        }
        if (value == 20 || (value >= 29 && value <= 31)) {
            return DUST;
        }
        return UNKNOWN;
    }
}
