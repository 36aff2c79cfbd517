/*
 * Holds the JSON of a custom message element: a type number and the member it names. TextMessage
 * adds the name to its summary only for type 0 with a member present.
 */
package com.vallenix.android.im.data.custom;

/** The JSON of a custom message element; type 0 mentions a member (calledMember). */
public class CustomData {
    private int type;
    private CalledMember calledMember;

    public CustomData(int type, CalledMember calledMember) {
        this.type = type;
        this.calledMember = calledMember;
    }

    public int getType() {
        return type;
    }

    public CalledMember getCalledMember() {
        return calledMember;
    }

    /**
     * The mentioned member: the name shown in summaries and an id.
     */
    public static class CalledMember {
        private String name;
        private String id;

        public CalledMember(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
