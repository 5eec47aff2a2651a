/*
 * Gson model of a geocoding reply with two independent branches. geo_streets holds streets, each
 * with its houses and their coordinates, and geo_objects holds named points with coordinates.
 * Every branch and list is nullable and stays null when its key is absent, so readers must
 * null-check each level before walking down to a house or an object.
 */
package com.telnelia.whitelabelblank.model

import com.google.gson.annotations.SerializedName

class GeoData {
    @SerializedName("geo_streets")
    private var geoStreets: GeoStreets? = null

    @SerializedName("geo_objects")
    private var geoObjects: GeoObjects? = null

    fun getGeoObjects(): GeoObjects? {
        return geoObjects
    }

    fun getGeoStreets(): GeoStreets? {
        return geoStreets
    }

    class GeoObjects {
        @SerializedName("geo_object")
        private var objects: List<GeoObject>? = null

        fun getObjects(): List<GeoObject>? {
            return objects
        }

        class GeoObject {
            @SerializedName("name")
            private var name: String? = null

            /**
             * Defaults to 0.0 when the key is missing, so an absent coordinate cannot be told
             * apart from a real 0.0.
             */
            @SerializedName("lat")
            private var lat: Double = 0.toDouble()

            @SerializedName("lng")
            private var lng: Double = 0.toDouble()

            fun getLat(): Double {
                return lat
            }

            fun getLng(): Double {
                return lng
            }

            fun getName(): String? {
                return name
            }
        }
    }

    class GeoStreets {
        @SerializedName("geo_street")
        private var streets: List<GeoStreet>? = null
        fun getStreets(): List<GeoStreet>? {
            return streets
        }

        /**
         * The name and the house list are read separately, so a street can arrive with a name but
         * no houses.
         */
        class GeoStreet {
            @SerializedName("name")
            private var name: String? = null

            @SerializedName("houses")
            private var houses: List<GeoHouse>? = null

            fun getHouses(): List<GeoHouse>? {
                return houses
            }

            fun getName(): String? {
                return name
            }

            class GeoHouse {
                /**
                 * Kept as a string rather than a number, so non-numeric house values pass through
                 * unchanged.
                 */
                @SerializedName("house")
                private var houseNumber: String? = null

                /**
                 * As with GeoObject, this is 0.0 when the key is absent.
                 */
                @SerializedName("lat")
                private var lat: Double = 0.toDouble()

                @SerializedName("lng")
                private var lng: Double = 0.toDouble()

                fun getHouseNumber(): String? {
                    return houseNumber
                }

                fun getLat(): Double {
                    return lat
                }

                fun getLng(): Double {
                    return lng
                }
            }
        }
    }
}
