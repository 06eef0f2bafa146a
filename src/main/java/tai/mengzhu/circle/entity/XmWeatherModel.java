/*
 * Gson fills the private fields by their JSON names, and any part missing from the answer stays
 * null. The hourly block keeps its temperatures and its weather values in two separate lists that
 * line up by index, so entry i of each list belongs to the same hour.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;

/**
 * The weather service's answer, as Gson reads it: the current conditions, the daily forecast and
 * the hourly forecast (values counted from pubTime, one an hour).
 */
public class XmWeatherModel {
    private CurrentModel current;
    private ForecastDaily forecastDaily;
    private ForecastHourlyModel forecastHourly;

    public CurrentModel getCurrent() {
        return current;
    }

    public ForecastDaily getForecastDaily() {
        return forecastDaily;
    }

    public ForecastHourlyModel getForecastHourly() {
        return forecastHourly;
    }

    public static class CurrentModel {
        private TemperatureModel temperature;
        private String weather;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        /**
         * Has the same name as the hourly TemperatureModel but is a different class: this one
         * holds a single current value, that one a list.
         */
        public static class TemperatureModel {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }

    public static class ForecastHourlyModel {
        private TemperatureModel temperature;
        private WeatherModel weather;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public WeatherModel getWeather() {
            return weather;
        }

        public static class TemperatureModel {
            private String pubTime;
            /**
             * Example: with pubTime at 08:00, value.get(2) is the temperature for 10:00, and the
             * weather list's entry 2 is the weather for that same hour.
             */
            private ArrayList<String> value;

            public String getPubTime() {
                return pubTime;
            }

            public ArrayList<String> getValue() {
                return value;
            }
        }

        public static class WeatherModel {
            private ArrayList<String> value;

            public ArrayList<String> getValue() {
                return value;
            }
        }
    }
}
