/*
 * Holds the nested province and city list: each DataBean is a province that holds its CitiesBean
 * entries.
 */
package com.miradex.new_home.data;

import java.util.List;

/**
 * The province and city list of RegionDataProvider: {"data":[{"name", "cities":[{"city"}]}]}.
 */
public class ProAndCity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * A province with no cities key leaves this field null rather than an empty list.
         */
        private List<CitiesBean> cities;

        public String getName() {
            return name;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {
            /**
             * Each city is an object that wraps a single name, so callers call getCity() on every
             * entry.
             */
            private String city;

            public String getCity() {
                return city;
            }
        }
    }
}
