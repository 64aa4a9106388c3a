/*
 * Describes one class entry by name, count and avatar, plus four student groups held in the fields
 * signed, leave, skip and stop. Each group type has the same shape: a count string and a list of
 * CancelClassStudent. The group fields are public, so code may use them directly or go through the
 * getters and setters, which touch the same fields.
 */
package teacher.xmblx.com.startedu.mode;

import java.util.List;

public class CancelClassInfo {
    public String class_name;
    public String class_count;
    public String avatar;

    public String getClass_name() {
        return class_name;
    }

    public String getClass_count() {
        return class_count;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The accessor pair is named getSigned and setSigned and works on the field signed, whose type
     * is Sign.
     */
    public Sign getSigned() {
        return signed;
    }

    public Leave getLeave() {
        return leave;
    }

    public Skip getSkip() {
        return skip;
    }

    public Stop getStop() {
        return stop;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_count(String class_count) {
        this.class_count = class_count;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSigned(Sign sign) {
        this.signed = sign;
    }

    public void setLeave(Leave leave) {
        this.leave = leave;
    }

    public void setSkip(Skip skip) {
        this.skip = skip;
    }

    public void setStop(Stop stop) {
        this.stop = stop;
    }

    /**
     * All four group references stay null until set, so readers must check for null before calling
     * getCount or getData.
     */
    public Sign signed;
    public Leave leave;
    public Skip  skip;
    public Stop stop;

    /**
     * Non-static inner class, like Leave, Skip and Stop, so building one by hand needs an
     * enclosing CancelClassInfo instance.
     */
    public class Sign {
        /**
         * The count is stored apart from the data list, and nothing here keeps it equal to the
         * list size, so the two can disagree.
         */
        public String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<CancelClassStudent> getData() {
            return data;
        }

        public void setData(List<CancelClassStudent> data) {
            this.data = data;
        }

        /**
         * Null until set; no empty list is created by default.
         */
        public List<CancelClassStudent>data;
    }

    public class Leave{
        public String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<CancelClassStudent> getData() {
            return data;
        }

        public void setData(List<CancelClassStudent> data) {
            this.data = data;
        }

        public List<CancelClassStudent>data;
    }

    public class Skip{
        public String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<CancelClassStudent> getData() {
            return data;
        }

        public void setData(List<CancelClassStudent> data) {
            this.data = data;
        }

        public List<CancelClassStudent>data;
    }

    public class Stop{
        public String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<CancelClassStudent> getData() {
            return data;
        }

        public void setData(List<CancelClassStudent> data) {
            this.data = data;
        }

        public List<CancelClassStudent>data;
    }

}
