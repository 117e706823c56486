package unnamed;

import com.common.game.StringDecoder;

public interface ParamKeys {
    interface Keys {
        String firstKey = StringDecoder.decode("");

        String secondKey = StringDecoder.decode("");

        String thirdKey = StringDecoder.decode("");

        String fourthKey = StringDecoder.decode("");
    }
}
