/*
 * Holds one answer option for a colour-vision plate: its label text and the colour-blindness type
 * it indicates, read from a property-list dictionary. loadFromMap reads the title and a numeric
 * type code, then maps the code to a TestManager type. The adapter treats type n as a normal
 * answer.
 */
package app.colorblind.model;

import static com.raldator.pocketmedical.colorBlind.manager.TestManager.ColorBlindnessType.*;

import com.raldator.pocketmedical.colorBlind.manager.TestManager;
import com.raldator.pocketmedical.colorBlind.manager.TestManager.ColorBlindnessType;

import com.dd.plist.NSDictionary;

public class ColorBlindAnswer {
    public String title;
    public ColorBlindnessType type;

    public String getTitle() {
        return title;
    }

    public ColorBlindnessType getType() {
        return type;
    }

    public void loadFromMap(NSDictionary map) {
        title = String.valueOf(map.objectForKey("title"));

        ColorBlindnessType type;
        // The type value is converted to its string form and parsed, so a missing or non-numeric
        // value throws NumberFormatException. Codes 1 to 10 map to the listed types; any other
        // integer, such as 0 or 11, becomes n.
        int typeInt = Integer.parseInt(String.valueOf(map.objectForKey("type")));
        switch (typeInt) {
            case 1:
                type = ColorBlindnessType_R;
                break;
            case 2:
                type = ColorBlindnessType_r;
                break;
            case 3:
                type = ColorBlindnessType_G;
                break;
            case 4:
                type = ColorBlindnessType_g;
                break;
            case 5:
                type = ColorBlindnessType_RG;
                break;
            case 6:
                type = ColorBlindnessType_rg;
                break;
            case 7:
                type = ColorBlindnessType_P;
                break;
            case 8:
                type = ColorBlindnessType_B;
                break;
            case 9:
                type = ColorBlindnessType_RGP;
                break;
            case 10:
                type = ColorBlindnessType_rgP;
                break;
            default:
                type = ColorBlindnessType_n;
                break;
        }

        this.type = type;
        String cbResult = new TestManager().getTypeDescription(this.type);
        cbResult = String.valueOf(map.objectForKey("title")) + "；" + "小声告诉你:" + cbResult;
    }
}
