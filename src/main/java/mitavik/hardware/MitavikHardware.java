package mitavik.hardware;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads and writes device state through sysfs and module parameter files. Reads run "cat" as a
 * child process and use only the first line of its output. No state is kept, so getInstance
 * returning a fresh object on each call changes nothing.
 */
public final class MitavikHardware {  
      
    private static final int CURRENT_MH_API_VERSION = 13;      
      
    /****************************Mitavik************************/  
    public final static int TYPE_INPUT1 = 0;  
    public final static int TYPE_INPUT2 = 1;  
    /**
     * The input and output codes overlap: TYPE_INPUT1 and TYPE_OUTPUT1 are both 0, and TYPE_INPUT2
     * and TYPE_OUTPUT2 are both 1. A code only has meaning together with the method it is passed
     * to.
     */
    public final static int TYPE_OUTPUT1 = 0;  
    public final static int TYPE_OUTPUT2 = 1;  
      
    public final static int TYPE_CRADLE = 2;  
    public final static int TYPE_PWR_CABLE_CON = 3;  
    public final static int RTC_POWER_UP = 4;  
	public final static int TYPE_SENSOR_AUTOMOTIVE = 14;

    /** Setting name for keypad->shutdown attachment (enabled / disabled). */  
    public static final String SHUTDOWN_KEYPAD_ENABLE = "shutdown_keypad_enable";  
    /** Setting name for keypad->suspend attachment (enabled / disabled). */  
    public static final String SUSPEND_KEYPAD_ENABLE = "suspend_keypad_enable";  
    /** Setting name for CalAmp features (enabled / disabled). */  
    public static final String ENABLE_CALAMP = "enable_calamp";  
    /** Setting name for CalAmp device name String */  
    public static final String CALAMP_DEVICE = "calamp_device";  
    /** Setting name for ignition line (enabled / disabled). */  
    public static final String ENABLE_IGNITION = "enable_ignition";  
    /** Setting name for ignition timeout. */  
    public static final String IGNITION_TIMEOUT = "ignition_timeout";  
      
    /** Setting name for ignition on timeout. */  
    public static final String IGNITION_ON_TIMEOUT = "ignition_on_timeout";  
    /** Setting name for ignition off power down timeout. */  
    public static final String IGNITION_OFF_POWER_DOWN_TIMEOUT = "ignition_off_power_down_timeout";  
    /** Override for keyguard screen off timeout. */  
    public final static String KEYGUARD_SCREEN_OFF_TIMEOUT = "keyguard_screen_off_timeout";  
    /** Override for device shutdown. */  
    public final static String SHUTDOWN_DEVICE = "shutdown";  
      
    public static MitavikHardware getInstance() {  
        return new MitavikHardware();  
    }  
    /** 
     * int getVersion() 
     *
     * Provides the current API version number
     *
     * @return int the version number
    */  
    public int getVersion() {  
        return CURRENT_MH_API_VERSION;  
    }  
  
    /**
     * Returns the integer on the first line of the signature node, or -1 when that line can't be
     * read or holds no integer (a missing node gives no line).
     */
    public int getSignatureMode() 
	{
		int rval = -1;
		String command = "cat /sys/devices/platform/omap2_mcspi.1/spi1.0/signature";
		Process process = null;  
	
		try 
		{
			process = Runtime.getRuntime().exec(command);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		BufferedReader bufferedReader = new BufferedReader(
		new InputStreamReader(process.getInputStream()), command.length());
		try 
		{
			String line = bufferedReader.readLine();
			rval = Integer.parseInt(line);
		} 
		catch (IOException | NumberFormatException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			process.destroy();
		}
	
		return rval;
    }
	
    /**
     * Writes "1\n" or "0\n" to the signature node. Does nothing when the node does not exist, and
     * prints write errors instead of throwing them.
     */
    public void setSignatureMode( boolean state )
	{
		String location = "/sys/devices/platform/omap2_mcspi.1/spi1.0/signature";
		File entry = new File( location );
		if ( entry.exists() )
		{
			try 
			{
				FileOutputStream out = new FileOutputStream( location );
				byte[] buffer = new byte[2];
				buffer[0] = ( state ? (byte)'1' : (byte)'0' );
				buffer[1] = '\n';
				out.write( buffer );
				out.close();
			} 
			catch ( Exception e ) 
			{
				e.printStackTrace();
			}
		}  
    }
    /**
     * Returns -1 for an unknown type code, or when the node gives no line or its first line contains
     * "NO". Otherwise returns the parsed value, inverted for some inputs depending on the product (a
     * product node that gives no line counts as a product other than "A-317").
     */
    public int GetInputState(int type) {  
        String command;
        switch(type) {  
            case TYPE_INPUT1:  
                command = "cat sys/module/automotiveio/parameters/automotive_input_1";  
                break;  
  
            case TYPE_INPUT2:  
                command = "cat sys/module/automotiveio/parameters/automotive_input_2";  
                break;  
  
            case TYPE_CRADLE:  
                command = "cat sys/module/automotiveio/parameters/automotive_cradle";  
                break;  
  
            case TYPE_PWR_CABLE_CON:  
                command = "cat sys/module/automotiveio/parameters/automotive_wall";  
                break;  
              
            default:  
                return -1;  
        }  
        Process process = null;  
        try {  
            process = Runtime.getRuntime().exec(command);  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
          
        int return_val = -1;  
        BufferedReader bufferedReader = new BufferedReader(  
        new InputStreamReader(process.getInputStream()), command.length());  
        try {  
            String line = bufferedReader.readLine();  
            if(line == null || line.contains("NO"))  
            {  
                return return_val;  
            }  
            return_val = Integer.parseInt(line);  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {
            process.destroy();
        }
          
        // The product string decides which inputs are inverted, so it is read again on every call
        // after the raw value.
        final String productCommand = "cat /sys/module/device/parameters/product";  
        try {  
            process = Runtime.getRuntime().exec(productCommand);  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
          
        boolean isA317 = false;  
        BufferedReader productReader = new BufferedReader(  
        new InputStreamReader(process.getInputStream()), command.length());  
        try {  
            String line = productReader.readLine();  
            if(line != null && line.contains("A-317"))  
            {  
                isA317 = true;  
            }  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {
            process.destroy();
        }
          
        // On an "A-317" product only INPUT2 and the cradle are inverted. On any other product
        // INPUT1 is inverted as well. The wall-power reading is never inverted.
        if (isA317)  
        {  
            switch(type)  
            {  
                case TYPE_PWR_CABLE_CON:  
                case TYPE_INPUT1:  
                    break;  
              
                case TYPE_INPUT2:  
                case TYPE_CRADLE:  
                    // Raw 1 gives 0 and raw 0 gives 1; any other value is returned as read.
                    if (1 == return_val) // if input is 1, it should register as 0  
                    {   
                        return_val = 0;  
                    } else if (0 == return_val) {
                        return_val = 1;
                    }
                    break;  
                default:  
                    break;  
            }  
        }   
        else  
        {  
            switch(type)  
            {                 
                case TYPE_INPUT1:  
                case TYPE_INPUT2:  
                case TYPE_CRADLE:  
                    // Same inversion rule as the A-317 branch, applied here to INPUT1 as well.
                    if (1 == return_val) // if input is 1, it should register as 0  
                    {   
                        return_val = 0;  
                    } else if (0 == return_val) {
                        return_val = 1;
                    }
                    break;  
                case TYPE_PWR_CABLE_CON:  
                default:  
                    break;  
            }  
        }  
          
        return return_val;  
    }  
  
    /**
     * Returns the integer on the first line of the adcin0 node, or -1 when that line can't be read
     * or holds no integer (a missing node gives no line).
     */
    public int GetAnalogInput() {  
        String command = "cat /sys/devices/platform/omap/omap_i2c.1/i2c-1/1-004a/twl4030_madc/adcin0_analog_in_mv";  
        Process process = null;  
        try {  
            process = Runtime.getRuntime().exec(command);  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
          
        int rval = -1;  
        BufferedReader bufferedReader = new BufferedReader(  
        new InputStreamReader(process.getInputStream()), command.length());  
        try {  
            String line = bufferedReader.readLine();  
            rval = Integer.parseInt(line);  
        } catch (IOException | NumberFormatException e) {  
            e.printStackTrace();  
        } finally {
            process.destroy();
        }
          
        return rval;  
    }  
  
    /**
     * States other than 0 and 1, and unknown output codes, return without writing anything.
     */
    public void SetOutputState(int type, int state) {  
        if(state != 0 && state != 1)  
            return;  
  
        byte wval = '0';
        // Adding the state to '0' gives the ASCII digit, so state 1 writes '1' and state 0 writes
        // '0'.
        wval += state;  
          
        String loc;
        switch(type)  
        {  
            case TYPE_OUTPUT1:  
                loc = "sys/module/automotiveio/parameters/automotive_output_1";  
                break;  
            case TYPE_OUTPUT2:  
                loc = "sys/module/automotiveio/parameters/automotive_output_2";  
                break;  
            default:  
                return;  
        }  
  
        File entry = new File( loc );  
        // The value is written only when the node already exists; a missing node is skipped
        // silently.
        if ( entry.exists() )
        {  
            try  
            {  
                FileOutputStream out = new FileOutputStream( loc );
                out.write(wval);  
                out.close();
            }  
            catch(Exception e)  
            {  
                e.printStackTrace();  
            }  
        }  
    }  
  
    /**
     * Requests below 7 seconds are ignored. Accepted values are written as decimal text with no
     * newline; for example, 30 writes the two bytes "30".
     */
    public void SetDelayedPowerDownTime(int seconds) {  
        String loc = "/sys/module/twl_core/parameters/hold_down_time";  
  
        if( seconds < 7 )  
        {  
            return;  
        }  
        String wval = String.valueOf(seconds);
        File entry = new File(loc);  
        if (entry.exists())
        {  
            try  
            {  
                FileOutputStream out = new FileOutputStream( loc );
                out.write(wval.getBytes(), 0, wval.length());  
                out.close();
            }  
            catch(Exception e)  
            {  
                e.printStackTrace();  
            }  
        }  
    }
	
    /**
     * Returns hold_down_time as read back from the module parameter, or -1 when the line can't be
     * read or holds no integer (a missing node gives no line).
     */
    public int GetDelayedPowerDownTime() {  
        String command = "cat /sys/module/twl_core/parameters/hold_down_time";  
        Process process = null;  
        try {  
            process = Runtime.getRuntime().exec(command);  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
          
        int rval = -1;  
        BufferedReader bufferedReader = new BufferedReader(  
        new InputStreamReader(process.getInputStream()), command.length());  
        try {  
            String line = bufferedReader.readLine();  
            rval = Integer.parseInt(line);  
        } catch (IOException | NumberFormatException e) {  
            e.printStackTrace();  
        } finally {
            process.destroy();
        }
          
        return rval;  
    }  
    /*******************************End Mitavik*******************/  
  
    public final class AudioRouting  
    {  
        /**CRADLE AUDIO ROUTING**/  
        public final static String KEY_CRADLE_AUDIO_FROM_AUX = "routing=33554432";  
        public final static String KEY_CRADLE_AUDIO_FROM_MDT = "routing=67108864";  
  
        /**MDT AUDIO ROUTING    **/  
        public final static String KEY_MDT_AUDIO_FROM_INT_MIC = "input_source=1;routing=262144";  
        /**
         * Both microphone strings set input_source=1 and differ only in the routing value; the two
         * settings are separated by ";".
         */
        public final static String KEY_MDT_AUDIO_FROM_EXT_MIC = "input_source=1;routing=524288";  
          
        /**MDT AUDIO OUT        **/  
        public final static String KEY_MDT_AUDIO_TO_INT_SPKR = "routing=2";  
        public final static String KEY_MDT_AUDIO_TO_EXT_SPKR = "routing=16777216";  
    }  
}
