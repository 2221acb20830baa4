// Replaces the maker's network library class SocketManagementPackage.LiveDBParserManager, written from its
// callers here (the desktop sets the folder of the library's ini file at start). It holds the frames a LiveDB
// link exchanges over its socket (object serialization): hello/welcome, messages, stream start/data/confirm/
// end and bye, and the library settings read from LiveDB.ini in that folder (StreamPackageSize,
// StreamWindowSize in bytes).
package SocketManagementPackage;

import SocketMessagePackage.LiveDBMessageStreamInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

/**
 * Frames of the LiveDB link and the library settings.
 */
public class LiveDBParserManager
{
    public static final String  INIFILE_NAME = "LiveDB.ini";

    public static final int     DEFAULT_STREAMPACKAGESIZE = 64 * 1024;
    public static final int     DEFAULT_STREAMWINDOWSIZE  = 1024 * 1024;

    private static String   s_INIPath = null;
    private static int      s_StreamPackageSize = DEFAULT_STREAMPACKAGESIZE;
    private static int      s_StreamWindowSize = DEFAULT_STREAMWINDOWSIZE;
    private static final Object s_SyncSettings = new Object();

    /**
     * Sets the folder of LiveDB.ini and reads the settings found there.
     */
    public static void setINIPath( String  p_INIPath )
    {
        synchronized ( s_SyncSettings )
        {
            s_INIPath = p_INIPath;
            readIni();
        }
    }

    public static int getStreamPackageSize()
    {
        synchronized ( s_SyncSettings )
        {
            return s_StreamPackageSize;
        }
    }

    public static int getStreamWindowSize()
    {
        synchronized ( s_SyncSettings )
        {
            return s_StreamWindowSize;
        }
    }

    private static void readIni()
    {
        if ( s_INIPath == null )
            return;
        File  o_File = new File( s_INIPath, INIFILE_NAME );
        if ( o_File.exists() == false )
            return;

        try ( BufferedReader o_BufferedReader = new BufferedReader( new FileReader( o_File ) ) )
        {
            String  stringLine = o_BufferedReader.readLine();
            while ( stringLine != null )
            {
                String[]  stringValuePair = stringLine.split( "=" );
                if ( stringValuePair.length >= 2 )
                {
                    String  stringName = stringValuePair[0].trim();
                    int     intValue = -1;
                    try
                    {
                        intValue = Integer.parseInt( stringValuePair[1].trim() );
                    }
                    catch ( NumberFormatException e )
                    {
                    }
                    if ( intValue >= 1024 )
                    {
                        if ( stringName.equals( "StreamPackageSize" ) )
                            s_StreamPackageSize = intValue;
                        else if ( stringName.equals( "StreamWindowSize" ) )
                            s_StreamWindowSize = intValue;
                    } // if
                } // if
                stringLine = o_BufferedReader.readLine();
            } // while
        } // try
        catch ( IOException e )
        {
        }
    }

    // =====================================================================
    // Frames
    // =====================================================================

    /**
     * First frame of the client: who connects.
     */
    public static class Frame_Hello implements Serializable
    {
        private static final long serialVersionUID = 1L;
        public String  m_ProtocolVersion;
        public String  m_UserName;
        public String  m_UserPassword;
        public String  m_ServerID;

        public Frame_Hello( String  p_ProtocolVersion,
                            String  p_UserName,
                            String  p_UserPassword,
                            String  p_ServerID )
        {
            m_ProtocolVersion = p_ProtocolVersion;
            m_UserName = p_UserName;
            m_UserPassword = p_UserPassword;
            m_ServerID = p_ServerID;
        }
    }

    /**
     * Answer of the server to the hello.
     */
    public static class Frame_Welcome implements Serializable
    {
        private static final long serialVersionUID = 1L;
        public String  m_ServerID;
        public String  m_ServerName;

        public Frame_Welcome( String  p_ServerID,
                              String  p_ServerName )
        {
            m_ServerID = p_ServerID;
            m_ServerName = p_ServerName;
        }
    }

    /**
     * One message object.
     */
    public static class Frame_Message implements Serializable
    {
        private static final long serialVersionUID = 1L;
        public Serializable  m_Message;

        public Frame_Message( Serializable  p_Message )
        {
            m_Message = p_Message;
        }
    }

    /**
     * Opens a data stream.
     */
    public static class Frame_StreamStart implements Serializable
    {
        private static final long serialVersionUID = 1L;
        public LiveDBMessageStreamInfo  m_LiveDBMessageStreamInfo;

        public Frame_StreamStart( LiveDBMessageStreamInfo  p_LiveDBMessageStreamInfo )
        {
            m_LiveDBMessageStreamInfo = p_LiveDBMessageStreamInfo;
        }
    }

    /**
     * One package of stream data at its position.
     */
    public static class Frame_StreamData implements Serializable
    {
        private static final long serialVersionUID = 1L;
        public String  m_StreamID;
        public long    m_Position;
        public byte[]  m_Data;

        public Frame_StreamData( String  p_StreamID,
                                 long    p_Position,
                                 byte[]  p_Data )
        {
            m_StreamID = p_StreamID;
            m_Position = p_Position;
            m_Data = p_Data;
        }
    }

    /**
     * The receiver confirms how many bytes of a stream it has.
     */
    public static class Frame_StreamConfirm implements Serializable
    {
        private static final long serialVersionUID = 1L;
        public String  m_StreamID;
        public long    m_PositionConfirmed;

        public Frame_StreamConfirm( String  p_StreamID,
                                    long    p_PositionConfirmed )
        {
            m_StreamID = p_StreamID;
            m_PositionConfirmed = p_PositionConfirmed;
        }
    }

    /**
     * Ends a stream: all data sent (end of stream), cancelled or failed.
     */
    public static class Frame_StreamEnd implements Serializable
    {
        private static final long serialVersionUID = 1L;
        public String   m_StreamID;
        public boolean  m_EndOfStream;
        public boolean  m_Canceled;
        public boolean  m_Error;
        public String   m_Remark;

        public Frame_StreamEnd( String   p_StreamID,
                                boolean  p_EndOfStream,
                                boolean  p_Canceled,
                                boolean  p_Error,
                                String   p_Remark )
        {
            m_StreamID = p_StreamID;
            m_EndOfStream = p_EndOfStream;
            m_Canceled = p_Canceled;
            m_Error = p_Error;
            m_Remark = p_Remark;
        }
    }

    /**
     * The sender closes the link.
     */
    public static class Frame_Bye implements Serializable
    {
        private static final long serialVersionUID = 1L;
    }
}
