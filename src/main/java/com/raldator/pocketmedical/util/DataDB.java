/*
 * Keeps every health record of the app in one Realm model. The type field says which of five kinds
 * a row is and which group of fields it uses; the fields of the other kinds stay at their
 * defaults. Static helpers do the reads and saves for each kind. Each save_ method opens a write
 * transaction, gets a new row from create, fills in that kind's fields and commits. The readers
 * filter on type and sort by create_date, or by time for blood pressure. The static lastCreateDate
 * is shared by all saves in the process, so create_date can act as a per-type key for get.
 */
package com.raldator.pocketmedical.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.eyesight.bean.EyesightItemBean;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.ArrayList;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * One record of any kind (type 0 heart rate, 1 colour blind, 2 eyesight, 3 blood pressure, 4 drug),
 * keyed by create_date.
 */
public class DataDB extends RealmObject {
    /**
     * Highest create_date handed out so far in this process, read and written only inside the
     * synchronized block of create. It starts at 0 on each process start, so the clock alone
     * decides the first value.
     */
    private static long lastCreateDate;

    /**
     * Kind of record, 0 to 4. Every query here filters on it, so a row with any other value is
     * never returned by the readers.
     */
    private int type;
    /**
     * Set only by create and strictly increasing within one process. It is the newest-first sort
     * key and, together with type, the lookup key used by get.
     */
    private long create_date;
    /**
     * Set only by save_blood_data, to the day string. Blood pressure rows are sorted and
     * deduplicated on it.
     */
    private String time;
    private String nickname;
    private String sex;
    private String avatar;
    private int age;
    private int weight;
    private int height;
    private int score;
    /**
     * Heart-rate beats, stored as the JSON text passed to save_heart_rate_data and not parsed
     * here.
     */
    private String beats;
    /**
     * Measurement state, 0 to 3, which the static getHeartRateState turns into a string resource
     * id.
     */
    private int heartRateState;
    private boolean oneVisibility;
    private boolean twoVisibility;
    private boolean threeVisibility;
    private boolean fourVisibility;
    private boolean fiveVisibility;
    private boolean sixVisibility;
    private boolean sevenVisibility;
    private int colorBlindCorrectNum;
    private int colorBlindErrorNum;
    private String colorBlindResult;
    private boolean colorOne;
    private boolean colorTwo;
    private boolean colorThree;
    private boolean colorFour;
    private boolean colorFive;
    private boolean eyesightGlasses;
    private String eyesightDistance;
    private String eyesightResult;
    /**
     * JSON arrays of EyesightItemBean that save_eyesight_data writes with Gson and
     * changeTestDataFormat reads back.
     */
    private String eyesightLeftData;
    private String eyesightRightData;
    private boolean eyesightNumber;
    private boolean eyesightDetail;
    private String medicineName;
    private String medicineKind;
    private String medicineUsage;
    private String raminfTime;
    /**
     * The morning, noon and night readings start at 0 when save_blood_data creates the day's row.
     * The setters below fill them in later, which Realm allows on a managed row only inside a
     * write transaction.
     */
    private int morningSystolicPressure;
    private int morningDiastolicPressure;
    private int morningHeartRate;
    private String morningRemark;
    private int noonSystolicPressure;
    private int noonDiastolicPressure;
    private int noonHeartRate;
    private String noonRemark;
    private int nightSystolicPressure;
    private int nightDiastolicPressure;
    private int nightHeartRate;
    private String nightRemark;

    public long getCreate_date() {
        return create_date;
    }

    public String getTime() {
        return time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public int getWeight() {
        return weight;
    }

    public int getHeight() {
        return height;
    }

    public int getScore() {
        return score;
    }

    public String getBeats() {
        return beats;
    }

    public int getHeartRateState() {
        return heartRateState;
    }

    public boolean isOneVisibility() {
        return oneVisibility;
    }

    public void setOneVisibility(boolean oneVisibility) {
        this.oneVisibility = oneVisibility;
    }

    public boolean isTwoVisibility() {
        return twoVisibility;
    }

    public void setTwoVisibility(boolean twoVisibility) {
        this.twoVisibility = twoVisibility;
    }

    public boolean isThreeVisibility() {
        return threeVisibility;
    }

    public void setThreeVisibility(boolean threeVisibility) {
        this.threeVisibility = threeVisibility;
    }

    public boolean isFourVisibility() {
        return fourVisibility;
    }

    public void setFourVisibility(boolean fourVisibility) {
        this.fourVisibility = fourVisibility;
    }

    public boolean isFiveVisibility() {
        return fiveVisibility;
    }

    public void setFiveVisibility(boolean fiveVisibility) {
        this.fiveVisibility = fiveVisibility;
    }

    public boolean isSixVisibility() {
        return sixVisibility;
    }

    public void setSixVisibility(boolean sixVisibility) {
        this.sixVisibility = sixVisibility;
    }

    public boolean isSevenVisibility() {
        return sevenVisibility;
    }

    public void setSevenVisibility(boolean sevenVisibility) {
        this.sevenVisibility = sevenVisibility;
    }

    public int getColorBlindCorrectNum() {
        return colorBlindCorrectNum;
    }

    public int getColorBlindErrorNum() {
        return colorBlindErrorNum;
    }

    public String getColorBlindResult() {
        return colorBlindResult;
    }

    public boolean isColorOne() {
        return colorOne;
    }

    public void setColorOne(boolean colorOne) {
        this.colorOne = colorOne;
    }

    public boolean isColorTwo() {
        return colorTwo;
    }

    public void setColorTwo(boolean colorTwo) {
        this.colorTwo = colorTwo;
    }

    public boolean isColorThree() {
        return colorThree;
    }

    public void setColorThree(boolean colorThree) {
        this.colorThree = colorThree;
    }

    public boolean isColorFour() {
        return colorFour;
    }

    public void setColorFour(boolean colorFour) {
        this.colorFour = colorFour;
    }

    public boolean isColorFive() {
        return colorFive;
    }

    public void setColorFive(boolean colorFive) {
        this.colorFive = colorFive;
    }

    public boolean isEyesightGlasses() {
        return eyesightGlasses;
    }

    public String getEyesightDistance() {
        return eyesightDistance;
    }

    public String getEyesightResult() {
        return eyesightResult;
    }

    public boolean isEyesightNumber() {
        return eyesightNumber;
    }

    public void setEyesightNumber(boolean eyesightNumber) {
        this.eyesightNumber = eyesightNumber;
    }

    public boolean isEyesightDetail() {
        return eyesightDetail;
    }

    public void setEyesightDetail(boolean eyesightDetail) {
        this.eyesightDetail = eyesightDetail;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicineKind() {
        return medicineKind;
    }

    public void setMedicineKind(String medicineKind) {
        this.medicineKind = medicineKind;
    }

    public String getMedicineUsage() {
        return medicineUsage;
    }

    public void setMedicineUsage(String medicineUsage) {
        this.medicineUsage = medicineUsage;
    }

    public String getRaminfTime() {
        return raminfTime;
    }

    public void setRaminfTime(String raminfTime) {
        this.raminfTime = raminfTime;
    }

    public int getMorningSystolicPressure() {
        return morningSystolicPressure;
    }

    public void setMorningSystolicPressure(int morningSystolicPressure) {
        this.morningSystolicPressure = morningSystolicPressure;
    }

    public int getMorningDiastolicPressure() {
        return morningDiastolicPressure;
    }

    public void setMorningDiastolicPressure(int morningDiastolicPressure) {
        this.morningDiastolicPressure = morningDiastolicPressure;
    }

    public int getMorningHeartRate() {
        return morningHeartRate;
    }

    public void setMorningHeartRate(int morningHeartRate) {
        this.morningHeartRate = morningHeartRate;
    }

    public String getMorningRemark() {
        return morningRemark;
    }

    public void setMorningRemark(String morningRemark) {
        this.morningRemark = morningRemark;
    }

    public int getNoonSystolicPressure() {
        return noonSystolicPressure;
    }

    public void setNoonSystolicPressure(int noonSystolicPressure) {
        this.noonSystolicPressure = noonSystolicPressure;
    }

    public int getNoonDiastolicPressure() {
        return noonDiastolicPressure;
    }

    public void setNoonDiastolicPressure(int noonDiastolicPressure) {
        this.noonDiastolicPressure = noonDiastolicPressure;
    }

    public int getNoonHeartRate() {
        return noonHeartRate;
    }

    public void setNoonHeartRate(int noonHeartRate) {
        this.noonHeartRate = noonHeartRate;
    }

    public String getNoonRemark() {
        return noonRemark;
    }

    public void setNoonRemark(String noonRemark) {
        this.noonRemark = noonRemark;
    }

    public int getNightSystolicPressure() {
        return nightSystolicPressure;
    }

    public void setNightSystolicPressure(int nightSystolicPressure) {
        this.nightSystolicPressure = nightSystolicPressure;
    }

    public int getNightDiastolicPressure() {
        return nightDiastolicPressure;
    }

    public void setNightDiastolicPressure(int nightDiastolicPressure) {
        this.nightDiastolicPressure = nightDiastolicPressure;
    }

    public int getNightHeartRate() {
        return nightHeartRate;
    }

    public void setNightHeartRate(int nightHeartRate) {
        this.nightHeartRate = nightHeartRate;
    }

    public String getNightRemark() {
        return nightRemark;
    }

    public void setNightRemark(String nightRemark) {
        this.nightRemark = nightRemark;
    }

    /**
     * Returns true when at least one record of the type exists. findFirst returns null when there
     * are none, so no sort is needed.
     */
    public static boolean isHave(Realm db, int type) {
        return db.where(DataDB.class).equalTo("type", type).findFirst() != null;
    }

    /** String id of the state the heart rate was measured in (0 regular, 1 sleep, 2 run, 3 sport). */
    public static int getHeartRateState(DataDB data) {
        // Any value other than 1, 2 or 3 falls to the regular title, including 0 and unknown
        // values such as 5.
        switch (data.heartRateState) {
            case 1:
                return R.string.dialog_heart_rate_status_sleep_title;
            case 2:
                return R.string.dialog_heart_rate_status_run_title;
            case 3:
                return R.string.dialog_heart_rate_status_sport_title;
            default:
                return R.string.dialog_heart_rate_status_regular_title;
        }
    }

    public static DataDB getLastHeartRateData(Realm db) {
        // query sorts newest first, so findFirst gives the latest heart-rate record, or null when
        // there is none.
        return query(db, 0).findFirst();
    }

    public static DataDB getHeartRateData(Realm db, long createDate) {
        // Looks a row up by its create_date, for example a value taken from a row of
        // getAllHeartRateData. Returns null when no type-0 row has that date.
        return get(db, 0, createDate);
    }

    public static RealmResults<DataDB> getAllHeartRateData(Realm db) {
        // Returns live RealmResults, newest first. They are bound to db's thread and become
        // invalid once db is closed.
        return query(db, 0).findAll();
    }

    public static void save_heart_rate_data(Realm db, int score, String beatsJson, int heartRateState) {
        // create calls createObject, which Realm only allows inside a write transaction, so the
        // transaction must be open first.
        db.beginTransaction();
        // Passing true copies the profile from preferences, so each result keeps the name, age and
        // body data as they were at test time.
        DataDB data = create(db, 0, true);
        data.score = score;
        // Score, beats and state are stored exactly as given; nothing here checks their range.
        data.beats = beatsJson;
        data.heartRateState = heartRateState;
        db.commitTransaction();
    }

    public static DataDB getColorBlindData(Realm db) {
        // Reads only the newest colour-blind result, even though each save adds a new row instead
        // of replacing the old one.
        return query(db, 1).findFirst();
    }

    public static void save_color_blind_data(Realm db, int correctNum, int errorNum, String result,
                                             boolean colorOne, boolean colorTwo, boolean colorThree, boolean colorFour, boolean colorFive) {
        db.beginTransaction();
        DataDB data = create(db, 1, true);
        // The counts, result text and the five flags are stored as given; nothing here checks the
        // counts against the result.
        data.colorBlindCorrectNum = correctNum;
        data.colorBlindErrorNum = errorNum;
        data.colorBlindResult = result;
        data.colorOne = colorOne;
        data.colorTwo = colorTwo;
        data.colorThree = colorThree;
        data.colorFour = colorFour;
        data.colorFive = colorFive;
        db.commitTransaction();
    }

    public static DataDB getLastEyesightData(Realm db) {
        // Newest eyesight record, or null when none has been saved.
        return query(db, 2).findFirst();
    }

    public static DataDB getEyesightData(Realm db, long createDate) {
        return get(db, 2, createDate);
    }

    public static RealmResults<DataDB> getAllEyesightData(Realm db) {
        return query(db, 2).findAll();
    }

    public static void save_eyesight_data(Realm db, boolean glasses, String distance, String result,
                                          ArrayList<EyesightItemBean> leftData, ArrayList<EyesightItemBean> rightData,
                                          boolean number, boolean detail) {
        db.beginTransaction();
        DataDB data = create(db, 2, true);
        data.eyesightGlasses = glasses;
        data.eyesightDistance = distance;
        data.eyesightResult = result;
        // Each list is stored as Gson JSON text because the field is a String. A null list is
        // written as the text null and reads back as null.
        data.eyesightLeftData = new Gson().toJson(leftData);
        data.eyesightRightData = new Gson().toJson(rightData);
        data.eyesightNumber = number;
        data.eyesightDetail = detail;
        db.commitTransaction();
    }

    /** The test rows of one eye: 0 left, 1 right. */
    public static ArrayList<EyesightItemBean> changeTestDataFormat(DataDB data, int eye) {
        // Any eye value other than 0 reads the right eye. The TypeToken keeps the element type, so
        // Gson builds EyesightItemBean objects instead of maps.
        return new Gson().fromJson(eye == 0 ? data.eyesightLeftData : data.eyesightRightData,
                new TypeToken<ArrayList<EyesightItemBean>>() {
                }.getType());
    }

    public static DataDB getLastBloodData(Realm db) {
        // Sorted by the day string in descending order, so the first row is the latest day, not
        // the most recently created row.
        return blood(db, Sort.DESCENDING).findFirst();
    }

    public static RealmResults<DataDB> getAllBloodData(Realm db) {
        return blood(db, Sort.DESCENDING).findAll();
    }

    public static RealmResults<DataDB> getAllBloodDataASC(Realm db) {
        // The same rows as getAllBloodData in reverse order, oldest day first.
        return blood(db, Sort.ASCENDING).findAll();
    }

    /** An empty blood pressure record for the day ("yyyy-MM-dd"), unless that day has one. */
    public static void save_blood_data(Realm db, String day) {
        // Keeps one row per day. A second call for the same day returns here without opening a
        // transaction and leaves that day's readings as they are.
        if (db.where(DataDB.class).equalTo("type", 3).equalTo("time", day).findFirst() != null) {
            return;
        }
        db.beginTransaction();
        // Passing false means blood pressure and drug rows carry no profile fields.
        DataDB data = create(db, 3, false);
        data.time = day;
        // All three remarks start with the same placeholder text, while the pressures and heart
        // rates stay 0 until set.
        data.morningRemark = "无";
        data.noonRemark = "无";
        data.nightRemark = "无";
        db.commitTransaction();
    }

    public static RealmResults<DataDB> getAllDrugData(Realm db) {
        // Drug rows come newest first by create_date, not ordered by remind time.
        return query(db, 4).findAll();
    }

    public static DataDB getDrugData(Realm db, long createDate) {
        return get(db, 4, createDate);
    }

    public static void save_drug_data(Realm db, String name, String kind, String usage, String remindTime) {
        db.beginTransaction();
        // Creates a drug row without the profile; the name, kind, usage and remind time are stored
        // as given.
        DataDB data = create(db, 4, false);
        data.medicineName = name;
        data.medicineKind = kind;
        data.medicineUsage = usage;
        // The remindTime argument is stored in raminfTime under that field name.
        data.raminfTime = remindTime;
        db.commitTransaction();
    }

    /** Records of a type, newest first. */
    private static RealmQuery<DataDB> query(Realm db, int type) {
        // Shared by the heart-rate, colour-blind, eyesight and drug readers. Calling findFirst on
        // it returns the newest record of the type.
        return db.where(DataDB.class).equalTo("type", type).sort("create_date", Sort.DESCENDING);
    }

    /** Blood pressure records by day. */
    private static RealmQuery<DataDB> blood(Realm db, Sort order) {
        // Sorts by time, not create_date. Zero-padded year-month-day strings compare in calendar
        // order, so a day that was saved late still sits in its proper place.
        return db.where(DataDB.class).equalTo("type", 3).sort("time", order);
    }

    private static DataDB get(Realm db, int type, long createDate) {
        // With type fixed, create_date is unique within one process. findFirst returns a match, or
        // null.
        return db.where(DataDB.class).equalTo("type", type).equalTo("create_date", createDate).findFirst();
    }

    /** A new record with a unique create_date, carrying the user's profile when withProfile. */
    private static DataDB create(Realm db, int type, boolean withProfile) {
        // Must run inside the caller's write transaction. The row exists in the Realm at once and
        // is filled in below.
        DataDB data = db.createObject(DataDB.class);
        synchronized (DataDB.class) {
            // The lock stops two threads from reading the same lastCreateDate. The max forces an
            // increase even when the clock stands still or goes back. For example, two saves at
            // clock 1000 get 1000 and 1001, and a third save at clock 999 gets 1002.
            lastCreateDate = Math.max(System.currentTimeMillis(), lastCreateDate + 1);
            data.create_date = lastCreateDate;
        }
        data.type = type;
        if (withProfile) {
            // Missing preferences give empty text for nickname and avatar, 0 for the numbers and a
            // fixed default for sex.
            data.nickname = PreferenceUtil.getString("nickname", "");
            data.sex = PreferenceUtil.getString("sex", "男");
            data.avatar = PreferenceUtil.getString("avatar", "");
            data.age = PreferenceUtil.getInt("age", 0);
            data.weight = PreferenceUtil.getInt("weight", 0);
            data.height = PreferenceUtil.getInt("height", 0);
        }
        return data;
    }
}
