package com.beldavik.events;

public class Exceptions {
    public static class MinVersionRequired extends Exception{
        /**
         * Package-private with no getter; only code in com.beldavik.events can read it.
         */
        String minVersion;
        public MinVersionRequired(String minVersion){
            this.minVersion = minVersion;
        }
    }
}
