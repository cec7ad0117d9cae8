// Stand-in for the EZVIZ SDK's constants (com.videogo.openapi.EZConstants): the video levels.
package com.videogo.openapi;

public class EZConstants {

    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2),
        VIDEO_LEVEL_SUPERCLEAR(3);

        private final int level;

        EZVideoLevel(int level) {
            this.level = level;
        }

        public int getVideoLevel() {
            return level;
        }

        static EZVideoLevel of(int level) {
            for (EZVideoLevel value : values()) {
                if (value.level == level) {
                    return value;
                }
            }
            return null;
        }
    }
}
