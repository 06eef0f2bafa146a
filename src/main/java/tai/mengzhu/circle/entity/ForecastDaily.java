/*
 * Gson fills these private fields by their JSON names and leaves any object missing from the
 * answer as null, so each level may be null.
 */
package tai.mengzhu.circle.entity;

import java.util.List;

/**
 * The daily part of the weather service's answer, as Gson reads it: a temperature range and a
 * precipitation probability a day.
 */
public class ForecastDaily {
    private TemperatureBean temperature;
    private PrecipitationProbabilityBean precipitationProbability;

    public TemperatureBean getTemperature() {
        return temperature;
    }

    public PrecipitationProbabilityBean getPrecipitationProbability() {
        return precipitationProbability;
    }

    /**
     * Each list entry is one day's temperature, held as a from/to pair in
     * SunRiseSetBean.ValueBean.
     */
    public static class TemperatureBean {
        private List<SunRiseSetBean.ValueBean> value;

        public List<SunRiseSetBean.ValueBean> getValue() {
            return value;
        }
    }

    public static class PrecipitationProbabilityBean {
        /**
         * The probabilities arrive as strings, one per day, in the order the service sends them.
         */
        private List<String> value;

        public List<String> getValue() {
            return value;
        }
    }

    /**
     * Has no fields of its own; it only holds ValueBean, which TemperatureBean also uses.
     */
    public static class SunRiseSetBean {
        /** A day's pair of values, such as the temperature range from and to. */
        public static class ValueBean {
            private String from;
            private String to;

            public String getFrom() {
                return from;
            }

            public String getTo() {
                return to;
            }
        }
    }
}
