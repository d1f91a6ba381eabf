/*
 * Reads a bundled asset file into one string through the application context; any exception is
 * printed and the text read so far, possibly empty, is returned.
 */
package tai.mengzhu.circle.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import tai.mengzhu.circle.App;

public class AssetReader {

    public static String readAssetText(String fileName) {
        StringBuffer sb = new StringBuffer();
        try (InputStreamReader inputReader = new InputStreamReader(App.getContext().getAssets().open(fileName) );
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line="";
            while((line = bufReader.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator.
                sb.append(line);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sb.toString();
    }
}
