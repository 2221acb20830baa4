/*
 * Starts the desktop application in a fixed order. It first builds JVM options (UTF-8 encodings,
 * equal initial and maximum heap, the G1 collector, a new-generation cap) and passes them to
 * UserJVMOptionsChecker. It then sets the theme and the dialog icon, and on macOS attaches a dock
 * icon, an about handler and a quit handler through reflection. Finally, on the Swing event
 * thread, it loads the serial library, shows the start screen, runs the license check, and opens
 * the main desktop window only when the license is accepted.
 */
package MainPackage;

import LicensePackage.License;

import LiveCommSerial.CommSerialPortConnection;

import MainThemes.FlatHagi;

import OS.OSChecker;

import SwingFramePackage.JOptionDialog;

import SynchronizationPackage.EventQueueHandler;

import UserJVMOptionsPackage.UserJVMOptionsChecker;

import java.awt.Image;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;

import javax.swing.ImageIcon;

public class LiveShow {

	public static ImageIcon s_AppIcon = new ImageIcon(LiveShowProjectDesktop.class.getResource("/IconsPackage/LiveShow_Icon_show.png"));


	/**
	  * main(..) function
	  */
	  public static void main(String[] args) {

	      // Set User-JVM-Options
	     LinkedHashMap<String, String> o_MapUserJVMOtions = new LinkedHashMap<String, String>();
		// The one computed value is used for both -Xms and -Xmx, so the initial and maximum heap
		// get the same size in megabytes.
		long longMemorySize = UserJVMOptionsChecker.calculateMemorySizeMBOfPercent(0.4f);
		
		// The LinkedHashMap keeps insertion order, and each key is written so that the key
		// followed by its value gives the option text, e.g. "-Xms" plus "512m" gives "-Xms512m". A
		// flag such as -XX:+UseG1GC therefore takes an empty value.
		o_MapUserJVMOtions.put("-Dfile.encoding=",     "UTF-8");
		o_MapUserJVMOtions.put("-Dsun.jnu.encoding=",  "UTF-8");
		o_MapUserJVMOtions.put("-Xms", String.valueOf(longMemorySize) + "m");
		o_MapUserJVMOtions.put("-Xmx", String.valueOf(longMemorySize) + "m");
		o_MapUserJVMOtions.put("-XX:+UseG1GC", "");
		o_MapUserJVMOtions.put("-XX:MaxNewSize=", "256m");

       
	     UserJVMOptionsChecker.checkOptions(o_MapUserJVMOtions, null);
		

	    
	    // Set System properties here !
	    try {
	      // jna.encoding (-:
	      System.setProperty("jna.encoding",  "UTF8");
         // The theme is set up before any frame, including the start screen, is built, so every
         // window created later uses it.
         FlatHagi.setup();
	      JOptionDialog.setTitlePaneIcon(LiveShow.s_AppIcon);


	      if (OSChecker.getOSGroupFlag() == OSChecker.OSGROUP_MAC) {
	        // MacOSX
	        System.setProperty("apple.laf.useScreenMenuBar", "true");

	        // The com.apple.eawt classes are reached only through Class.forName and reflection, so
	        // this code loads and runs on other systems. Any failure inside this block is printed
	        // and startup continues without the macOS hooks.
	        try {
	          String stringApplicationClass = "com.apple.eawt.Application";
	          Class<?> clsApplication = Class.forName(stringApplicationClass);
	          // getApplication is invoked with a null target, which works because it is a static
	          // method of the loaded class.
	          Object o_Application = clsApplication.newInstance().getClass().getMethod("getApplication").invoke(null);

	          o_Application.getClass().getMethod("setDockIconImage", Image.class).invoke(o_Application, LiveShowProjectDesktop.s_ImageIcon.getImage());

	          // AboutHandler
	          //
	          String stringAboutHandler = "com.apple.eawt.AboutHandler";
	          Class<?> clsABoutHandler = Class.forName(stringAboutHandler);
	          Class [] interfaceAboutHandler = new Class[] {clsABoutHandler};
	          // The dynamic proxy implements AboutHandler. A call to handleAbout opens the
	          // application's about view, and a call to any other method of the interface throws.
	          Object o_AboutHandler = Proxy.newProxyInstance(LiveShow.class.getClassLoader(), interfaceAboutHandler,
	            new InvocationHandler() {
	              @Override
	              public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
	                String name = method.getName();

	                if (name.equals("handleAbout")) {
	                  LiveShowProjectDesktop.showAbout();
	                  return null;
	                } // if about
	                else {
	                  throw new RuntimeException("no method found");
	                } // else


	              } // invoke

	            }); // InvocationHandler, proxy

	          o_Application.getClass().getMethod("setAboutHandler", clsABoutHandler).invoke(o_Application, o_AboutHandler);
	          // AbouHandler end

	          // QuitHandler
	          //
	          String stringQuitHandler = "com.apple.eawt.QuitHandler";
	          Class<?> clsQuitHandler = Class.forName(stringQuitHandler);
	          Class [] interfaceQuitHandler = new Class[] {clsQuitHandler};
	          Object o_QuitHandler = Proxy.newProxyInstance(LiveShow.class.getClassLoader(), interfaceQuitHandler,
	            new InvocationHandler() {
	              @Override
	              public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
	                String name = method.getName();

	                if (name.equals("handleQuitRequestWith")) {
	                  // A false return from close means the application refused to quit. The quit
	                  // response passed as the second argument to handleQuitRequestWith is then
	                  // told to cancelQuit, so the system does not end the process. Errors during
	                  // that cancel are ignored.
	                  if (!LiveShowProjectDesktop.s_SelfReference.close(true, false)) {
	                    // cancel quit for MacOSX
	                    try {
	                      Object o_QuitResponse = args[1];
	                      Class<?> o_Class_QuitResponse = o_QuitResponse.getClass();
	                      Method o_Method_CancelQuit = o_Class_QuitResponse.getMethod("cancelQuit");
	                      if (o_Method_CancelQuit != null) {
	                        o_Method_CancelQuit.invoke(o_QuitResponse);
	                      } // if
	                    } // try
	                    catch (Exception e) {
	                      // ignored
	                    } // catch e
	                  } // if not close
	                  return null;
	                } // if
	                else {
	                  throw new RuntimeException("no method found");
	                } // else

	              } // invoke

	            }); // InvocationHandler, proxy

	          // Both handlers are registered only after the dock icon is set and the about handler
	          // is installed. If any earlier step throws, the later steps are skipped.
	          o_Application.getClass().getMethod("setQuitHandler", clsQuitHandler).invoke(o_Application, o_QuitHandler);
	          // QuitHandler end

	        } // try MacOSX
	        catch (Exception e) {
	          e.printStackTrace();
	        } // catch e

	      } //if (OSChecker.getOSGroupFlag() == OSChecker.OSGROUP_MAC)
	      else if (OSChecker.getIsWindows() && OSChecker.getOSArchitectureFlag() == 64) {

	      } // else

	

	    } // try
	    catch (Exception e) {
	      e.printStackTrace();
	    } // catch e

		// Start screen shown while loading
		JFrame_StartScreen o_StartScreen = new JFrame_StartScreen();


	    // The remaining startup, from loading the library to building windows, runs on the event
	    // dispatch thread, where Swing components must be created and shown.
	    java.awt.EventQueue.invokeLater(new Runnable() {
	      @Override
	      public void run() {
	        // Load RXTX-Library
	        boolean boolRXTXLoaded = false;
	        try {
	          // A false result is kept only in a local variable, and startup carries on either
	          // way. Only exceptions are reported, by printing them.
	          boolRXTXLoaded = CommSerialPortConnection.loadLibrary("liveSHOW");
	        } // try
	        catch (Exception e) {
	          e.printStackTrace();
	        } // catch

	        // The start screen is made visible here, before the license work is queued, so it is
	        // on screen while that work is pending.
	        o_StartScreen.setVisible(true);


	        EventQueueHandler.invokeLater(new Runnable() {
	          @Override
	          public void run() {
	            //Check the License & Create Instance
	            License o_License = new License();


	            o_License.setProgramName("<html><center>liveShow<br>Software</center></html>");
	            o_License.setProgramCopyRight("copyright by \u00a9 Jane Doe");
	            o_License.setProgramIcon(new ImageIcon(getClass().getResource("/LicenseGraphicPackage/LiveShowIconRGB_Back_Round_64.png")));
	            o_License.setProgramHomePage("www.vendor.example");
	            o_License.setLicenseStartFile(new File(System.getProperty("user.home") + File.separator + ".profilelsl/prolsh.dat"));
	            File o_LicenseDirectory = new File(System.getProperty("user.home") + File.separator + ".LiveShow");
	            // The .LiveShow directory is created if absent, because the license file set below
	            // lives inside it.
	            if (!o_LicenseDirectory.exists()) {
	               try {
	               o_LicenseDirectory.mkdir();
	               }
	               catch (Exception e1){}
	            }
	            o_License.setLicenseFile(new File(System.getProperty("user.home") + File.separator + ".LiveShow/license.lic"));
	               
	            // checkLicense runs before the start screen is hidden, so the start screen stays
	            // up while the check runs.
	            o_License.checkLicense();

	                  o_StartScreen.setVisible(false);
	                  o_License.showLicenseDialog(2000, 7000);
	                  // When the license is not accepted the process exits with status 0, so the
	                  // main window below is never created.
	                  if (!o_License.getLicenseOK()) {
                            System.out.println("LICENSE NOT OK");
	                     System.exit(0);
	                  }


	            // The main desktop window is built only after the license dialog has returned with
	            // an accepted license.
	            final LiveShowProjectDesktop o_LiveShowDesktop = new LiveShowProjectDesktop();
	            o_LiveShowDesktop.setVisible(true);
	          } // run

	        }); // EventQueueHandler.invokeLater

	      } // run()

	    }); // EventQueue.invokeLater

	  } // main(..)

	
    public static void modifyUI(){
      
      
    } // ModifyUI  
}
