/*
 * Encodes and decodes the SPIT datagrams that server and trigger clients exchange, and keeps pools
 * of reusable messages and byte arrays. A SPIT_Message pairs one Header with one OPPart subclass
 * chosen by the OP flag byte; createOPPart maps each known flag to its subclass, and each subclass
 * writes and reads its own fields, in a fixed order, after the header. Received bytes go through
 * createSPIT_Message, which checks magic and version, takes a message for the flag, copies the
 * bytes and calls parse. Outgoing messages come from the create factories and become bytes in
 * getMessageBytes, while addEmpty takes finished messages back for getSPIT_Message to hand out
 * again.
 */
package SPITLibraryPackage;

import SPITActionPackage.SPIT_ActionStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One SPIT datagram: a Header (server ID, client ID, message number) and one OPPart that says
 * what the datagram is about. The same class is used on both sides (server and trigger client
 * programs), so both sides share this byte layout (big endian, strings as 2 byte length + UTF-8
 * as written by DataOutputStream.writeUTF):
 * <pre>
 *   byte   'S'
 *   byte   'P'
 *   byte   VERSION
 *   byte   OPFlag
 *   byte   MessageNumber  (1..255, 0 = not checked)
 *   UTF    ServerID
 *   UTF    ClientID
 *   ...    the fields of the OPPart in the order of its write method
 * </pre>
 * Messages and byte arrays are pooled: addEmpty gives them back, getSPIT_Message and
 * getDataBytes hand them out again.
 */
public class SPIT_Message
{
    /**
     * The first two bytes of every datagram; createSPIT_Message and parse both reject any byte
     * array that does not start with exactly these two values.
     */
    public static final byte MAGIC_0 = 'S';
    public static final byte MAGIC_1 = 'P';
    /**
     * Compared with the third byte of a datagram; a datagram of any other version is refused as a
     * whole instead of being read with a layout it may not have.
     */
    public static final byte VERSION = 1;
    /** magic (2), version, OPFlag, MessageNumber and two empty strings */
    public static final int MINIMUM_MESSAGEBYTES = 9;

    // ----- OP flags -----
    public static final byte OPFLAG_CONNECT                 = 1;
    /**
     * The OPFLAG values travel as the fourth byte and are the only thing createOPPart uses to pick
     * the OPPart subclass, so each value has to stay unique and the same on both sides of the
     * connection.
     */
    public static final byte OPFLAG_CONNECTCONFIRM          = 2;
    public static final byte OPFLAG_CONNECTANSWER           = 3;
    public static final byte OPFLAG_CONNECTANSWERCONFIRM    = 4;
    public static final byte OPFLAG_DISCONNECT              = 5;
    public static final byte OPFLAG_CONFIRMRECEIVED         = 6;
    public static final byte OPFLAG_WATCHDOG                = 7;
    public static final byte OPFLAG_WATCHDOGANSWER          = 8;
    /**
     * The gaps between the groups (9, 15 to 19 and 25 to 29) have no case in createOPPart, so
     * getSPIT_Message returns null for them and createSPIT_Message drops a datagram that carries
     * one.
     */
    public static final byte OPFLAG_REPORTSPITPROJECT       = 10;
    public static final byte OPFLAG_CLOSESPITPROJECT        = 11;
    public static final byte OPFLAG_REQUESTPROJECTTRANSFER  = 12;
    public static final byte OPFLAG_STARTPROJECTTRANSFER    = 13;
    public static final byte OPFLAG_ENDPROJECTTRANSFER      = 14;
    public static final byte OPFLAG_REPORTSPITTYPE          = 20;
    public static final byte OPFLAG_REMOVESPITTYPE          = 21;
    public static final byte OPFLAG_REPORTSPITOBJECT        = 22;
    public static final byte OPFLAG_REMOVESPITOBJECT        = 23;
    public static final byte OPFLAG_REPORTPLAYSTATUS        = 24;
    /**
     * PlaySPITObject and PlaySPITEnd carry only the player ID and no name or type, so a receiver
     * can relate them to a player only through the PlaySPITStart that sent the same ID.
     */
    public static final byte OPFLAG_PLAYSPITSTART           = 30;
    public static final byte OPFLAG_PLAYSPITOBJECT          = 31;
    public static final byte OPFLAG_PLAYSPITEND             = 32;

    // ----- pools -----
    public static int s_PoolSize = 500;
    /**
     * Upper bounds checked in the two addEmpty methods; once a pool holds this many entries a
     * returned item is not added and is left to the garbage collector. Both are public and not
     * final, and lowering one at run time does not shrink a pool that is already larger, it only
     * stops further additions.
     */
    public static int s_DataBytesPoolSize = 100;
    /**
     * Free messages. The 100 is only the starting capacity of the list; it grows up to s_PoolSize
     * entries as messages are given back.
     */
    private static final ArrayList<SPIT_Message> s_SPIT_MessagePool = new ArrayList<SPIT_Message>(100);
    /**
     * Free byte arrays of mixed lengths; getDataBytes scans this list for an array of exactly the
     * requested length, so arrays of rarely asked lengths can stay here until the pool is cleared.
     */
    private static final ArrayList<byte[]> s_DataBytesPool = new ArrayList<byte[]>(100);
    /**
     * One lock for both pool lists. In getSPIT_Message and addEmpty this lock and a message's own
     * m_SyncObject are taken one after the other, never one inside the other.
     */
    private static final Object s_SyncPool = new Object();

    // ----- members -----
    private final Header m_Header;
    /**
     * Replaced on each getSPIT_Message and, in parse, whenever the received flag differs from the
     * current part's flag; null while the message sits in the pool, which makes getOPFlag return 0
     * and getMessageBytes return null.
     */
    private OPPart m_OPPart;
    /**
     * Holds either the copy made by setMessageBytes or the array built by the last getMessageBytes
     * call; each new encode replaces it, and both getSPIT_Message and addEmpty clear it.
     */
    private byte[] m_MessageBytes;
    /**
     * Set by addEmpty and cleared by getSPIT_Message; while it is true a second addEmpty of the
     * same message returns false instead of putting the object into the pool twice.
     */
    private boolean m_InPool;
    /**
     * Guards m_OPPart, m_MessageBytes and m_InPool for one message; the fields of the Header are
     * read and written without this lock by the Header methods themselves.
     */
    private final Object m_SyncObject = new Object();

    /**
     * Private, so outside code obtains messages through getSPIT_Message or the factories, each of
     * which attaches an OPPart before returning; a message built here alone has none until
     * setOPPart runs.
     */
    private SPIT_Message()
    {
        m_Header = new Header();
        m_OPPart = null;
        m_MessageBytes = null;
        m_InPool = false;
    }

    //==========================================================================================
    // Pool
    //==========================================================================================

    /**
     * Hands out an empty message (from the pool if possible) with a fresh OPPart for the flag.
     * @return null if the flag is unknown
     */
    public static SPIT_Message getSPIT_Message(byte p_OPFlag)
    {
        // The OPPart is created before any lock is taken, so an unknown flag returns null without
        // touching the pool or removing a message from it.
        OPPart o_OPPart = createOPPart(p_OPFlag);
        if (o_OPPart == null) {return null;}
        SPIT_Message o_SPIT_Message = null;
        synchronized (s_SyncPool)
        {
            // The last entry is taken, which needs no shifting of the ArrayList; the most recently
            // returned message is reused first.
            int intSize = s_SPIT_MessagePool.size();
            if (intSize > 0)
            {
                o_SPIT_Message = s_SPIT_MessagePool.remove(intSize - 1);
            }
        }
        // With an empty pool a new message is created; it only reaches the pool later, when a
        // caller gives it back through addEmpty.
        if (o_SPIT_Message == null)
        {
            o_SPIT_Message = new SPIT_Message();
        }
        // The reset runs under the message's own lock: clearing m_InPool allows one later addEmpty
        // again, the header values and bytes of the previous use are wiped, and setOPPart attaches
        // the fresh part together with its back link.
        synchronized (o_SPIT_Message.m_SyncObject)
        {
            o_SPIT_Message.m_InPool = false;
            o_SPIT_Message.m_Header.reset();
            o_SPIT_Message.m_MessageBytes = null;
            o_SPIT_Message.setOPPart(o_OPPart);
        }
        return o_SPIT_Message;
    }

    /**
     * Gives a message back to the pool. A message given back twice is taken only once.
     * @return true if the message is in the pool now
     */
    public static boolean addEmpty(SPIT_Message p_SPIT_Message)
    {
        // Null is rejected before any lock is taken, since the message's own m_SyncObject is
        // needed for everything that follows.
        if (p_SPIT_Message == null) {return false;}
        synchronized (p_SPIT_Message.m_SyncObject)
        {
            // Already in the pool: the call is ignored, so one message object can not be handed
            // out twice by two later getSPIT_Message calls.
            if (p_SPIT_Message.m_InPool) {return false;}
            p_SPIT_Message.m_InPool = true;
            p_SPIT_Message.m_Header.reset();
            p_SPIT_Message.m_MessageBytes = null;
            // The old part loses its back link, so code still holding that OPPart gets null from
            // its getHeader instead of the header of the message's next use.
            if (p_SPIT_Message.m_OPPart != null) {p_SPIT_Message.m_OPPart.m_SPIT_Message = null;}
            p_SPIT_Message.m_OPPart = null;
        }
        synchronized (s_SyncPool)
        {
            // Full pool: false is returned and the message is not added; m_InPool stays true, so a
            // repeated addEmpty for it also returns false.
            if (s_SPIT_MessagePool.size() >= s_PoolSize) {return false;}
            s_SPIT_MessagePool.add(p_SPIT_Message);
        }
        return true;
    }

    /**
     * Hands out a byte array of exactly the given length (from the pool if possible).
     */
    public static byte[] getDataBytes(int p_Length)
    {
        // A negative length is treated as 0, so the result is a zero length array and not a
        // NegativeArraySizeException.
        if (p_Length < 0) {p_Length = 0;}
        synchronized (s_SyncPool)
        {
            // Searches from the end so the newest fitting array is found first; only an exact
            // length matches, so a request for 64 bytes skips a pooled array of 128 and, with no
            // match, a new array is allocated after the lock is released.
            for (int intBytes = s_DataBytesPool.size() - 1; intBytes >= 0; intBytes--)
            {
                byte[] o_Bytes = s_DataBytesPool.get(intBytes);
                if (o_Bytes.length == p_Length)
                {
                    // A pooled array is handed out as it is, still holding the bytes of its
                    // previous use; the caller has to write every byte it later reads.
                    s_DataBytesPool.remove(intBytes);
                    return o_Bytes;
                }
            } // for
        }
        return new byte[p_Length];
    }

    /**
     * Gives a byte array back to the pool.
     */
    public static boolean addEmpty(byte[] p_Bytes)
    {
        if (p_Bytes == null) {return false;}
        synchronized (s_SyncPool)
        {
            // Full pool: the array is not kept and false is returned, just as for a message.
            if (s_DataBytesPool.size() >= s_DataBytesPoolSize) {return false;}
            // The check compares references with ==, not contents, so the same array object can
            // not sit in the pool twice, while two different arrays with equal bytes can.
            for (int intBytes = 0; intBytes < s_DataBytesPool.size(); intBytes++)
            {
                if (s_DataBytesPool.get(intBytes) == p_Bytes) {return false;}
            } // for
            s_DataBytesPool.add(p_Bytes);
        }
        return true;
    }

    /**
     * Drops every pooled message and array at once; pooled messages keep m_InPool set, so addEmpty
     * refuses them if they are ever offered again.
     */
    public static void poolClear()
    {
        synchronized (s_SyncPool)
        {
            s_SPIT_MessagePool.clear();
            s_DataBytesPool.clear();
        }
    }

    //==========================================================================================
    // Decoding
    //==========================================================================================

    /**
     * Builds a message from received bytes. The bytes are copied, so the array can be reused.
     * @return null if the bytes are no valid SPIT_Message
     */
    public static SPIT_Message createSPIT_Message(byte[] p_Bytes, int p_Count)
    {
        // Null input is no datagram; the checks below run on the raw array before a pooled message
        // is taken for it.
        if (p_Bytes == null) {return null;}
        // A count past the end of the array is cut to the array length, so a caller may pass the
        // capacity of its receive buffer as well as the received count.
        if (p_Count > p_Bytes.length) {p_Count = p_Bytes.length;}
        // Fewer than 9 bytes can not hold even the five fixed bytes plus two zero length strings,
        // so such input is refused at once.
        if (p_Count < MINIMUM_MESSAGEBYTES) {return null;}
        // Checked here on the raw array before any message is taken from the pool, so a foreign
        // datagram costs no pool traffic; parse repeats the same checks on the copy.
        if (p_Bytes[0] != MAGIC_0 || p_Bytes[1] != MAGIC_1 || p_Bytes[2] != VERSION) {return null;}
        // Byte 3 is the OP flag; a flag without a case in createOPPart gives null here and ends
        // the decoding.
        SPIT_Message o_SPIT_Message = getSPIT_Message(p_Bytes[3]);
        if (o_SPIT_Message == null) {return null;}
        // The first p_Count bytes are copied into the message, so the caller's receive buffer can
        // be refilled right after this call returns.
        o_SPIT_Message.setMessageBytes(p_Bytes, p_Count);
        // parse reads the header and the OPPart fields from the copy; a truncated or malformed
        // datagram makes it return false.
        if (o_SPIT_Message.parse() == false)
        {
            // The half filled message is given back to the pool before null is returned, so a
            // failed parse does not lose a pooled object.
            addEmpty(o_SPIT_Message);
            return null;
        }
        return o_SPIT_Message;
    }

    /**
     * Stores a copy of the bytes. parse() splits them into the header and the OPPart.
     */
    public void setMessageBytes(byte[] p_Bytes, int p_Count)
    {
        synchronized (m_SyncObject)
        {
            // Null clears the stored bytes, which makes a following parse return false.
            if (p_Bytes == null)
            {
                m_MessageBytes = null;
                return;
            }
            if (p_Count > p_Bytes.length) {p_Count = p_Bytes.length;}
            // A negative count becomes an empty array, which parse then rejects as shorter than
            // MINIMUM_MESSAGEBYTES.
            if (p_Count < 0) {p_Count = 0;}
            m_MessageBytes = new byte[p_Count];
            System.arraycopy(p_Bytes, 0, m_MessageBytes, 0, p_Count);
        }
    }

    /**
     * Reads the header and the OPPart from the stored message bytes.
     * @return true if the bytes were a complete SPIT_Message
     */
    public boolean parse()
    {
        synchronized (m_SyncObject)
        {
            byte[] o_Bytes = m_MessageBytes;
            // The same checks as in createSPIT_Message, so parse can also be called on its own
            // after setMessageBytes on an existing message.
            if (o_Bytes == null || o_Bytes.length < MINIMUM_MESSAGEBYTES) {return false;}
            if (o_Bytes[0] != MAGIC_0 || o_Bytes[1] != MAGIC_1 || o_Bytes[2] != VERSION) {return false;}
            byte byteOPFlag = o_Bytes[3];
            // The current part is kept only when its flag equals byte 3; otherwise a new part
            // replaces it, so bytes of another kind can be parsed into a message that was taken
            // out for a different flag.
            if (m_OPPart == null || m_OPPart.getOPFlag() != byteOPFlag)
            {
                OPPart o_OPPart = createOPPart(byteOPFlag);
                if (o_OPPart == null) {return false;}
                setOPPart(o_OPPart);
            }
            // The stream starts at offset 4, past magic, version and flag, so its first byte is
            // the message number; for a 20 byte datagram it covers bytes 4 to 19, that is 16
            // bytes.
            DataInputStream o_DataInputStream = new DataInputStream(new ByteArrayInputStream(o_Bytes, 4, o_Bytes.length - 4));
            try
            {
                // The read order mirrors getMessageBytes exactly: message number, server ID,
                // client ID, then the fields of the OPPart.
                m_Header.setMessageNumber(o_DataInputStream.readByte());
                m_Header.setServerID(o_DataInputStream.readUTF());
                m_Header.setClientID(o_DataInputStream.readUTF());
                // Reads the fields in the order of the subclass's read method; input that ends
                // early throws EOFException and malformed string bytes throw
                // UTFDataFormatException, both of them IOExceptions.
                m_OPPart.read(o_DataInputStream);
            }
            catch (IOException e)
            {
                // On false the header and the OPPart may already hold some of the new values;
                // createSPIT_Message gives such a message back to the pool.
                return false;
            } // try
            return true;
        }
    }

    //==========================================================================================
    // Encoding
    //==========================================================================================

    /**
     * @return the bytes of the message as it is now (header and OPPart), exactly as long as the
     * datagram to send
     */
    public byte[] getMessageBytes()
    {
        // Builds the datagram anew from the current header and OPPart on each call, so changes
        // made through the setters after an earlier call are included.
        synchronized (m_SyncObject)
        {
            // Without an OPPart there is no flag to write, as for a message lying in the pool, so
            // null is returned.
            if (m_OPPart == null) {return null;}
            // 128 is only the starting size of the buffer; ByteArrayOutputStream grows as the
            // OPPart writes more.
            ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream(128);
            DataOutputStream o_DataOutputStream = new DataOutputStream(o_ByteArrayOutputStream);
            try
            {
                o_DataOutputStream.writeByte(MAGIC_0);
                o_DataOutputStream.writeByte(MAGIC_1);
                o_DataOutputStream.writeByte(VERSION);
                o_DataOutputStream.writeByte(m_OPPart.getOPFlag());
                // The number 0 to 255 is narrowed to one byte: 200 goes out as the signed byte
                // -56, and Header.setMessageNumber turns it back into 200 with & 0xff when read.
                o_DataOutputStream.writeByte((byte) m_Header.getMessageNumber());
                // Each string is a 2 byte length followed by its modified UTF-8 bytes, so a string
                // of 5 ASCII characters takes 7 bytes; writeUTF throws UTFDataFormatException for
                // a string longer than 65535 encoded bytes, which ends in the catch below.
                writeString(o_DataOutputStream, m_Header.getServerID());
                writeString(o_DataOutputStream, m_Header.getClientID());
                m_OPPart.write(o_DataOutputStream);
                // Pushes anything still buffered in the DataOutputStream into the byte array
                // stream before toByteArray reads it.
                o_DataOutputStream.flush();
            }
            catch (IOException e)
            {
                return null;
            } // try
            // The returned array is the same object as m_MessageBytes, so a caller that changes it
            // changes the stored bytes too, until the next encode replaces them.
            m_MessageBytes = o_ByteArrayOutputStream.toByteArray();
            return m_MessageBytes;
        }
    }

    public int getMessageBytesCount()
    {
        // Encodes the whole message once more just to count its bytes, and also replaces
        // m_MessageBytes as a side effect of that encode.
        byte[] o_Bytes = getMessageBytes();
        if (o_Bytes == null) {return 0;}
        return o_Bytes.length;
    }

    private static void writeString(DataOutputStream p_DataOutputStream, String p_String) throws IOException
    {
        // A null string goes out as an empty string, so a field that was never set still takes its
        // 2 length bytes on the wire and the layout stays aligned.
        if (p_String == null) {p_String = "";}
        p_DataOutputStream.writeUTF(p_String);
    }

    /**
     * Every string setter of Header and the OPParts passes its value through here and readUTF does
     * not return null, so stored strings are not null and toString and writeUTF need no null
     * checks.
     */
    private static String checkString(String p_String)
    {
        if (p_String == null) {return "";}
        return p_String;
    }

    //==========================================================================================
    // Access
    //==========================================================================================

    public Header getHeader()
    {
        // The Header is final and reused across pool cycles; it is returned directly, so callers
        // read and set its fields without the message lock.
        return m_Header;
    }

    public OPPart getOPPart()
    {
        return m_OPPart;
    }

    /**
     * Also sets the part's back link to this message, which OPPart.getHeader depends on;
     * getSPIT_Message and parse are the places that call it.
     */
    private void setOPPart(OPPart p_OPPart)
    {
        m_OPPart = p_OPPart;
        if (p_OPPart != null) {p_OPPart.m_SPIT_Message = this;}
    }

    /**
     * @return the OP flag of the OPPart, 0 if there is none
     */
    public byte getOPFlag()
    {
        // The field is read once into a local, so an addEmpty on another thread that sets it to
        // null between the check and the call can not cause a NullPointerException.
        OPPart o_OPPart = m_OPPart;
        if (o_OPPart == null) {return 0;}
        return o_OPPart.getOPFlag();
    }

    /**
     * @return the message number 0..255 (0 = not checked)
     */
    public int getMessageNumber()
    {
        return m_Header.getMessageNumber();
    }

    /**
     * Message number 7 with a Watchdog part prints as "#7 Watchdog"; a message lying in the pool
     * prints its null part as "#0 null".
     */
    @Override
    public String toString()
    {
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append("#");
        o_StringBuilder.append(getMessageNumber());
        o_StringBuilder.append(" ");
        o_StringBuilder.append(m_OPPart);
        return o_StringBuilder.toString();
    }

    /**
     * Returns a new part per call, so no two messages share an OPPart; each case's class reports
     * the same flag from getOPFlag, which parse compares with byte 3.
     */
    private static OPPart createOPPart(byte p_OPFlag)
    {
        switch (p_OPFlag)
        {
            case OPFLAG_CONNECT: return new Connect();
            case OPFLAG_CONNECTCONFIRM: return new ConnectConfirm();
            case OPFLAG_CONNECTANSWER: return new ConnectAnswer();
            case OPFLAG_CONNECTANSWERCONFIRM: return new ConnectAnswerConfirm();
            case OPFLAG_DISCONNECT: return new Disconnect();
            case OPFLAG_CONFIRMRECEIVED: return new ConfirmReceived();
            case OPFLAG_WATCHDOG: return new Watchdog();
            case OPFLAG_WATCHDOGANSWER: return new WatchdogAnswer();
            case OPFLAG_REPORTSPITPROJECT: return new ReportSPITProject();
            case OPFLAG_CLOSESPITPROJECT: return new CloseSPITProject();
            case OPFLAG_REQUESTPROJECTTRANSFER: return new RequestProjectTransfer();
            case OPFLAG_STARTPROJECTTRANSFER: return new StartProjectTransfer();
            case OPFLAG_ENDPROJECTTRANSFER: return new EndProjectTransfer();
            case OPFLAG_REPORTSPITTYPE: return new ReportSPITType();
            case OPFLAG_REMOVESPITTYPE: return new RemoveSPITType();
            case OPFLAG_REPORTSPITOBJECT: return new ReportSPITObject();
            case OPFLAG_REMOVESPITOBJECT: return new RemoveSPITObject();
            case OPFLAG_REPORTPLAYSTATUS: return new ReportPlayStatus();
            case OPFLAG_PLAYSPITSTART: return new PlaySPITStart();
            case OPFLAG_PLAYSPITOBJECT: return new PlaySPITObject();
            case OPFLAG_PLAYSPITEND: return new PlaySPITEnd();
            // Any other flag value gives null, which getSPIT_Message and parse pass on as a
            // failure.
            default: return null;
        } // switch
    }

    //==========================================================================================
    // Factories
    //==========================================================================================

    public static SPIT_Message createConnect(String p_ClientID, String p_ClientComputerName, String p_ClientName, String p_ServerIP, int p_ServerPort, String p_LoginName, String p_LoginPassword)
    {
        // The cast holds because getSPIT_Message built the part from this same flag; for a known
        // flag the message is not null.
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_CONNECT);
        Connect o_Connect = (Connect) o_SPIT_Message.getOPPart();
        o_Connect.setClientID(p_ClientID);
        o_Connect.setClientComputerName(p_ClientComputerName);
        o_Connect.setClientName(p_ClientName);
        o_Connect.setServerIP(p_ServerIP);
        o_Connect.setServerPort(p_ServerPort);
        o_Connect.setLoginName(p_LoginName);
        o_Connect.setLoginPassword(p_LoginPassword);
        // The client ID goes into the header as well as into the Connect part, so it is in the
        // header bytes of this datagram too.
        o_SPIT_Message.getHeader().setClientID(p_ClientID);
        return o_SPIT_Message;
    }

    /**
     * The same fields as createConnect plus ConfirmAfter, which ConnectConfirm writes as the last
     * byte of its part.
     */
    public static SPIT_Message createConnectConfirm(String p_ClientID, String p_ClientComputerName, String p_ClientName, String p_ServerIP, int p_ServerPort, String p_LoginName, String p_LoginPassword, byte p_ConfirmAfter)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_CONNECTCONFIRM);
        ConnectConfirm o_Connect = (ConnectConfirm) o_SPIT_Message.getOPPart();
        o_Connect.setClientID(p_ClientID);
        o_Connect.setClientComputerName(p_ClientComputerName);
        o_Connect.setClientName(p_ClientName);
        o_Connect.setServerIP(p_ServerIP);
        o_Connect.setServerPort(p_ServerPort);
        o_Connect.setLoginName(p_LoginName);
        o_Connect.setLoginPassword(p_LoginPassword);
        o_Connect.setConfirmAfter(p_ConfirmAfter);
        o_SPIT_Message.getHeader().setClientID(p_ClientID);
        return o_SPIT_Message;
    }

    /**
     * The answer sets no header IDs; both stay as getSPIT_Message reset them until a caller fills
     * them in.
     */
    public static SPIT_Message createConnectAnswer(boolean p_ConnectOK, String p_ServerComputerName, String p_ServerName, int p_ServerStepTime)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_CONNECTANSWER);
        ConnectAnswer o_ConnectAnswer = (ConnectAnswer) o_SPIT_Message.getOPPart();
        o_ConnectAnswer.setConnectOK(p_ConnectOK);
        o_ConnectAnswer.setServerComputerName(p_ServerComputerName);
        o_ConnectAnswer.setServerName(p_ServerName);
        o_ConnectAnswer.setServerStepTime(p_ServerStepTime);
        return o_SPIT_Message;
    }

    public static SPIT_Message createConnectAnswerConfirm(boolean p_ConnectOK, String p_ServerComputerName, String p_ServerName, int p_ServerStepTime, byte p_ConfirmAfter)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_CONNECTANSWERCONFIRM);
        ConnectAnswerConfirm o_ConnectAnswer = (ConnectAnswerConfirm) o_SPIT_Message.getOPPart();
        o_ConnectAnswer.setConnectOK(p_ConnectOK);
        o_ConnectAnswer.setServerComputerName(p_ServerComputerName);
        o_ConnectAnswer.setServerName(p_ServerName);
        o_ConnectAnswer.setServerStepTime(p_ServerStepTime);
        o_ConnectAnswer.setConfirmAfter(p_ConfirmAfter);
        return o_SPIT_Message;
    }

    public static SPIT_Message createDisconnect()
    {
        return getSPIT_Message(OPFLAG_DISCONNECT);
    }

    /**
     * Both numbers are stored as raw bytes; the receiver reads them back as 0 to 255 through the
     * _Int getters of ConfirmReceived.
     */
    public static SPIT_Message createConfirmReceived(byte p_ConfirmMessageNumber, byte p_MissingMessageNumber)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_CONFIRMRECEIVED);
        ConfirmReceived o_ConfirmReceived = (ConfirmReceived) o_SPIT_Message.getOPPart();
        o_ConfirmReceived.setConfirmMessageNumber(p_ConfirmMessageNumber);
        o_ConfirmReceived.setMissingMessageNumber(p_MissingMessageNumber);
        return o_SPIT_Message;
    }

    public static SPIT_Message createWatchdog()
    {
        return getSPIT_Message(OPFLAG_WATCHDOG);
    }

    public static SPIT_Message createWatchdogAnswer()
    {
        return getSPIT_Message(OPFLAG_WATCHDOGANSWER);
    }

    /**
     * Project ID, name and frames per second are written in this order by ReportSPITProject.write.
     */
    public static SPIT_Message createReportSPITProject(String p_ProjectID, String p_ProjectName, int p_FramesPerSecond)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_REPORTSPITPROJECT);
        ReportSPITProject o_ReportSPITProject = (ReportSPITProject) o_SPIT_Message.getOPPart();
        o_ReportSPITProject.setProjectID(p_ProjectID);
        o_ReportSPITProject.setProjectName(p_ProjectName);
        o_ReportSPITProject.setFramesPerSecond(p_FramesPerSecond);
        return o_SPIT_Message;
    }

    public static SPIT_Message createCloseSPITProject(String p_ProjectName)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_CLOSESPITPROJECT);
        ((CloseSPITProject) o_SPIT_Message.getOPPart()).setProjectName(p_ProjectName);
        return o_SPIT_Message;
    }

    public static SPIT_Message createRequestProjectTransfer()
    {
        return getSPIT_Message(OPFLAG_REQUESTPROJECTTRANSFER);
    }

    public static SPIT_Message createStartProjectTransfer()
    {
        return getSPIT_Message(OPFLAG_STARTPROJECTTRANSFER);
    }

    public static SPIT_Message createEndProjectTransfer()
    {
        return getSPIT_Message(OPFLAG_ENDPROJECTTRANSFER);
    }

    /**
     * With a null type the message is still returned, its ReportSPITType holding only the default
     * field values.
     */
    public static SPIT_Message createReportSPITType(SPIT_Type_Interface p_SPIT_Type_Interface)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_REPORTSPITTYPE);
        if (p_SPIT_Type_Interface == null) {return o_SPIT_Message;}
        ReportSPITType o_ReportSPITType = (ReportSPITType) o_SPIT_Message.getOPPart();
        o_ReportSPITType.setID(p_SPIT_Type_Interface.getID());
        o_ReportSPITType.setGroupName(p_SPIT_Type_Interface.getGroupName());
        o_ReportSPITType.setName(p_SPIT_Type_Interface.getName());
        o_ReportSPITType.setFixed(p_SPIT_Type_Interface.getFixed());
        o_ReportSPITType.setServerRemote(p_SPIT_Type_Interface.getServerRemote());
        o_ReportSPITType.setServerProjectIndepended(p_SPIT_Type_Interface.getServerProjectIndepended());
        o_ReportSPITType.setConfirmed(p_SPIT_Type_Interface.getConfirmed());
        o_ReportSPITType.setDelay(p_SPIT_Type_Interface.getDelay());
        o_ReportSPITType.setDuration(p_SPIT_Type_Interface.getDuration());
        return o_SPIT_Message;
    }

    public static SPIT_Message createRemoveSPITType(String p_ID)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_REMOVESPITTYPE);
        ((RemoveSPITType) o_SPIT_Message.getOPPart()).setID(p_ID);
        return o_SPIT_Message;
    }

    /**
     * With a null object the message is still returned with the defaults of ReportSPITObject,
     * whose value factor starts at 1000000 and not at 0.
     */
    public static SPIT_Message createReportSPITObject(SPIT_Object_Interface p_SPIT_Object_Interface)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_REPORTSPITOBJECT);
        if (p_SPIT_Object_Interface == null) {return o_SPIT_Message;}
        ReportSPITObject o_ReportSPITObject = (ReportSPITObject) o_SPIT_Message.getOPPart();
        o_ReportSPITObject.setID(p_SPIT_Object_Interface.getID());
        o_ReportSPITObject.setSPITTypeID(p_SPIT_Object_Interface.getSPITTypeID());
        o_ReportSPITObject.setName(p_SPIT_Object_Interface.getName());
        o_ReportSPITObject.setFixed(p_SPIT_Object_Interface.getFixed());
        o_ReportSPITObject.setServerRemote(p_SPIT_Object_Interface.getServerRemote());
        o_ReportSPITObject.setConfirmed(p_SPIT_Object_Interface.getConfirmed());
        o_ReportSPITObject.setActionAssigned(p_SPIT_Object_Interface.getActionAssigned());
        o_ReportSPITObject.setTrack(p_SPIT_Object_Interface.getTrack());
        o_ReportSPITObject.setFrameStart(p_SPIT_Object_Interface.getFrameStart());
        o_ReportSPITObject.setFrameLength(p_SPIT_Object_Interface.getFrameLength());
        o_ReportSPITObject.setFrameFadeInLength(p_SPIT_Object_Interface.getFrameFadeInLength());
        o_ReportSPITObject.setFrameFadeOutLength(p_SPIT_Object_Interface.getFrameFadeOutLength());
        o_ReportSPITObject.setValueFactor(p_SPIT_Object_Interface.getValueFactor());
        // The object's value use; SPIT_ActionPlayer plays an object again during a cycle only when
        // its value use is not 0 and its value changed.
        o_ReportSPITObject.setValueUse(p_SPIT_Object_Interface.getValueUse());
        o_ReportSPITObject.setServerParams(p_SPIT_Object_Interface.getServerParams());
        o_ReportSPITObject.setRemark(p_SPIT_Object_Interface.getRemark());
        o_ReportSPITObject.setDelay(p_SPIT_Object_Interface.getDelay());
        o_ReportSPITObject.setDuration(p_SPIT_Object_Interface.getDuration());
        return o_SPIT_Message;
    }

    public static SPIT_Message createRemoveSPITObject(String p_ID)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_REMOVESPITOBJECT);
        ((RemoveSPITObject) o_SPIT_Message.getOPPart()).setID(p_ID);
        return o_SPIT_Message;
    }

    /**
     * The play status of an object: its current play value (0 if it has no action status).
     */
    public static SPIT_Message createReportPlayStatus(SPIT_Object_Interface p_SPIT_Object_Interface)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_REPORTPLAYSTATUS);
        // A null object gives a message with an empty ID and the part's defaults.
        if (p_SPIT_Object_Interface == null) {return o_SPIT_Message;}
        ReportPlayStatus o_ReportPlayStatus = (ReportPlayStatus) o_SPIT_Message.getOPPart();
        o_ReportPlayStatus.setID(p_SPIT_Object_Interface.getID());
        SPIT_ActionStatus o_SPIT_ActionStatus = p_SPIT_Object_Interface.getSPIT_ActionStatus();
        // Without an action status the value, the flag and the playing state stay at 0, 0 and
        // false.
        if (o_SPIT_ActionStatus != null)
        {
            o_ReportPlayStatus.setPlayValue(o_SPIT_ActionStatus.getPlayValue());
            o_ReportPlayStatus.setValueFlag(o_SPIT_ActionStatus.getValueFlag());
            o_ReportPlayStatus.setPlaying(o_SPIT_ActionStatus.getPlaying());
        }
        return o_SPIT_Message;
    }

    /**
     * The five values written by PlaySPITStart.write; the same player ID has to be used in the
     * PlaySPITObject and PlaySPITEnd messages of this cycle.
     */
    public static SPIT_Message createPlaySPITStart(String p_PlayerID, String p_PlayerName, byte p_PlayerType, boolean p_PlayerIsRunning, long p_Time)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_PLAYSPITSTART);
        PlaySPITStart o_PlaySPITStart = (PlaySPITStart) o_SPIT_Message.getOPPart();
        o_PlaySPITStart.setPlayerID(p_PlayerID);
        o_PlaySPITStart.setPlayerName(p_PlayerName);
        o_PlaySPITStart.setPlayerType(p_PlayerType);
        o_PlaySPITStart.setPlayerIsRunning(p_PlayerIsRunning);
        o_PlaySPITStart.setTime(p_Time);
        return o_SPIT_Message;
    }

    /**
     * @param p_PlayerID the player (the same as in PlaySPITStart)
     * @param p_ID the object played
     * @param p_FrameInsideObject the play position inside the object
     * @param p_PlayPrePosition true if the object is only played as the pre-object of a scene bridge
     * @param p_Value the value (fade factor, fader position ...) scaled by 1,000,000
     * @param p_ValueFlag flags of the value
     */
    public static SPIT_Message createPlaySPITObject(String p_PlayerID, String p_ID, long p_FrameInsideObject, boolean p_PlayPrePosition, int p_Value, byte p_ValueFlag)
    {
        // Carries the same values that SPIT_ActionPlayer.playObjectTransfer takes as its
        // parameters, plus the player and object IDs that identify them.
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_PLAYSPITOBJECT);
        PlaySPITObject o_PlaySPITObject = (PlaySPITObject) o_SPIT_Message.getOPPart();
        o_PlaySPITObject.setPlayerID(p_PlayerID);
        o_PlaySPITObject.setID(p_ID);
        o_PlaySPITObject.setFrameInsideObject(p_FrameInsideObject);
        o_PlaySPITObject.setPlayPrePosition(p_PlayPrePosition);
        o_PlaySPITObject.setValue(p_Value);
        o_PlaySPITObject.setValueFlag(p_ValueFlag);
        return o_SPIT_Message;
    }

    /**
     * Only the player ID is sent to close the cycle it names.
     */
    public static SPIT_Message createPlaySPITEnd(String p_PlayerID)
    {
        SPIT_Message o_SPIT_Message = getSPIT_Message(OPFLAG_PLAYSPITEND);
        ((PlaySPITEnd) o_SPIT_Message.getOPPart()).setPlayerID(p_PlayerID);
        return o_SPIT_Message;
    }

    //==========================================================================================
    // Header
    //==========================================================================================

    public static class Header
    {
        /**
         * Strings start as "" and the setters pass through checkString, so getServerID and
         * getClientID do not return null.
         */
        private String m_ServerID = "";
        private String m_ClientID = "";
        /**
         * Kept as an int 0 to 255, not as a byte, so comparisons need no masking; 0 stands for a
         * number that is not checked.
         */
        private int m_MessageNumber = 0;

        /**
         * Private but reachable from the enclosing SPIT_Message, where getSPIT_Message and
         * addEmpty call it when a message leaves or enters the pool.
         */
        private void reset()
        {
            m_ServerID = "";
            m_ClientID = "";
            m_MessageNumber = 0;
        }

        public void setServerID(String p_ServerID)
        {
            m_ServerID = checkString(p_ServerID);
        }

        public String getServerID()
        {
            return m_ServerID;
        }

        public void setClientID(String p_ClientID)
        {
            m_ClientID = checkString(p_ClientID);
        }

        public String getClientID()
        {
            return m_ClientID;
        }

        /**
         * @param p_MessageNumber 1..255 as unsigned byte, 0 = not checked
         */
        public void setMessageNumber(byte p_MessageNumber)
        {
            // The byte is masked to its unsigned value: byte -1 becomes 255, byte 1 stays 1, byte
            // 0 stays 0.
            m_MessageNumber = p_MessageNumber & 0xff;
        }

        /**
         * @return the message number 0..255
         */
        public int getMessageNumber()
        {
            return m_MessageNumber;
        }
    }

    //==========================================================================================
    // OP parts
    //==========================================================================================

    public static abstract class OPPart
    {
        /**
         * Back link to the owning message, set by SPIT_Message.setOPPart and cleared by addEmpty;
         * it is not part of the bytes on the wire.
         */
        private SPIT_Message m_SPIT_Message;

        /**
         * @return the header of the message this OPPart belongs to
         */
        public Header getHeader()
        {
            // Read once into a local so a concurrent clear by addEmpty can not cause a
            // NullPointerException between the check and the call.
            SPIT_Message o_SPIT_Message = m_SPIT_Message;
            if (o_SPIT_Message == null) {return null;}
            return o_SPIT_Message.getHeader();
        }

        /**
         * Each subclass returns one constant; createOPPart and parse rely on it being the flag
         * that selects this very subclass.
         */
        public abstract byte getOPFlag();

        /**
         * write and read of a subclass have to handle the same fields of the same types in the
         * same order; one difference shifts every later field of the datagram.
         */
        protected abstract void write(DataOutputStream p_DataOutputStream) throws IOException;

        protected abstract void read(DataInputStream p_DataInputStream) throws IOException;

        @Override
        public String toString()
        {
            // Subclasses with fields override this to add their values; the parts without fields
            // print only their simple class name.
            return getClass().getSimpleName();
        }
    }

    /** An OPPart without fields. */
    public static abstract class EmptyOPPart extends OPPart
    {
        /**
         * Writes nothing, so a datagram of such a part ends after the client ID; with both IDs
         * empty it is exactly 9 bytes, the value of MINIMUM_MESSAGEBYTES.
         */
        @Override
        protected void write(DataOutputStream p_DataOutputStream) throws IOException
        {
        }

        /**
         * Reads nothing; bytes after the header of such a datagram are not looked at.
         */
        @Override
        protected void read(DataInputStream p_DataInputStream) throws IOException
        {
        }
    }

    // ----- handshake -----

    /** client -> server: connect without confirmation of messages */
    public static class Connect extends OPPart
    {
        /**
         * All string fields start as "" so a freshly created part can be written without null
         * checks.
         */
        private String m_ClientID = "";
        private String m_ClientComputerName = "";
        private String m_ClientName = "";
        private String m_ServerIP = "";
        private int m_ServerPort = 0;
        private String m_LoginName = "";
        private String m_LoginPassword = "";

        @Override
        public byte getOPFlag() {return OPFLAG_CONNECT;}

        public void setClientID(String p_ClientID) {m_ClientID = checkString(p_ClientID);}
        public String getClientID() {return m_ClientID;}
        public void setClientComputerName(String p_ClientComputerName) {m_ClientComputerName = checkString(p_ClientComputerName);}
        public String getClientComputerName() {return m_ClientComputerName;}
        public void setClientName(String p_ClientName) {m_ClientName = checkString(p_ClientName);}
        public String getClientName() {return m_ClientName;}
        public void setServerIP(String p_ServerIP) {m_ServerIP = checkString(p_ServerIP);}
        public String getServerIP() {return m_ServerIP;}
        public void setServerPort(int p_ServerPort) {m_ServerPort = p_ServerPort;}
        public int getServerPort() {return m_ServerPort;}
        public void setLoginName(String p_LoginName) {m_LoginName = checkString(p_LoginName);}
        public String getLoginName() {return m_LoginName;}
        public void setLoginPassword(String p_LoginPassword) {m_LoginPassword = checkString(p_LoginPassword);}
        public String getLoginPassword() {return m_LoginPassword;}

        /**
         * Layout after the header: four strings, the port as a 4 byte int, then login name and
         * login password as two more strings.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ClientID);
            writeString(p_Out, m_ClientComputerName);
            writeString(p_Out, m_ClientName);
            writeString(p_Out, m_ServerIP);
            p_Out.writeInt(m_ServerPort);
            writeString(p_Out, m_LoginName);
            writeString(p_Out, m_LoginPassword);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ClientID = p_In.readUTF();
            m_ClientComputerName = p_In.readUTF();
            m_ClientName = p_In.readUTF();
            m_ServerIP = p_In.readUTF();
            m_ServerPort = p_In.readInt();
            m_LoginName = p_In.readUTF();
            m_LoginPassword = p_In.readUTF();
        }

        @Override
        public String toString()
        {
            // Leaves out login name and login password, so the text can be printed without them.
            return getClass().getSimpleName() + " client=" + m_ClientName + " (" + m_ClientComputerName + ") id=" + m_ClientID + " server=" + m_ServerIP + ":" + m_ServerPort;
        }
    }

    /** client -> server: connect, the server has to confirm its messages after ConfirmAfter messages */
    public static class ConnectConfirm extends OPPart
    {
        private String m_ClientID = "";
        private String m_ClientComputerName = "";
        private String m_ClientName = "";
        private String m_ServerIP = "";
        private int m_ServerPort = 0;
        private String m_LoginName = "";
        private String m_LoginPassword = "";
        /**
         * Kept as a raw byte; toString masks it with & 0xff so a value above 127 is shown
         * unsigned.
         */
        private byte m_ConfirmAfter = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_CONNECTCONFIRM;}

        public void setClientID(String p_ClientID) {m_ClientID = checkString(p_ClientID);}
        public String getClientID() {return m_ClientID;}
        public void setClientComputerName(String p_ClientComputerName) {m_ClientComputerName = checkString(p_ClientComputerName);}
        public String getClientComputerName() {return m_ClientComputerName;}
        public void setClientName(String p_ClientName) {m_ClientName = checkString(p_ClientName);}
        public String getClientName() {return m_ClientName;}
        public void setServerIP(String p_ServerIP) {m_ServerIP = checkString(p_ServerIP);}
        public String getServerIP() {return m_ServerIP;}
        public void setServerPort(int p_ServerPort) {m_ServerPort = p_ServerPort;}
        public int getServerPort() {return m_ServerPort;}
        public void setLoginName(String p_LoginName) {m_LoginName = checkString(p_LoginName);}
        public String getLoginName() {return m_LoginName;}
        public void setLoginPassword(String p_LoginPassword) {m_LoginPassword = checkString(p_LoginPassword);}
        public String getLoginPassword() {return m_LoginPassword;}
        public void setConfirmAfter(byte p_ConfirmAfter) {m_ConfirmAfter = p_ConfirmAfter;}
        public byte getConfirmAfter() {return m_ConfirmAfter;}

        /**
         * The same layout as Connect with one more byte, ConfirmAfter, at the very end.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ClientID);
            writeString(p_Out, m_ClientComputerName);
            writeString(p_Out, m_ClientName);
            writeString(p_Out, m_ServerIP);
            p_Out.writeInt(m_ServerPort);
            writeString(p_Out, m_LoginName);
            writeString(p_Out, m_LoginPassword);
            p_Out.writeByte(m_ConfirmAfter);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ClientID = p_In.readUTF();
            m_ClientComputerName = p_In.readUTF();
            m_ClientName = p_In.readUTF();
            m_ServerIP = p_In.readUTF();
            m_ServerPort = p_In.readInt();
            m_LoginName = p_In.readUTF();
            m_LoginPassword = p_In.readUTF();
            m_ConfirmAfter = p_In.readByte();
        }

        @Override
        public String toString()
        {
            // The & 0xff shows a ConfirmAfter byte of -56 as 200.
            return getClass().getSimpleName() + " client=" + m_ClientName + " (" + m_ClientComputerName + ") id=" + m_ClientID + " server=" + m_ServerIP + ":" + m_ServerPort + " confirmAfter=" + (m_ConfirmAfter & 0xff);
        }
    }

    /** server -> client: answer to Connect */
    public static class ConnectAnswer extends OPPart
    {
        private boolean m_ConnectOK = false;
        private String m_ServerComputerName = "";
        private String m_ServerName = "";
        private int m_ServerStepTime = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_CONNECTANSWER;}

        public void setConnectOK(boolean p_ConnectOK) {m_ConnectOK = p_ConnectOK;}
        public boolean getConnectOK() {return m_ConnectOK;}
        public void setServerComputerName(String p_ServerComputerName) {m_ServerComputerName = checkString(p_ServerComputerName);}
        public String getServerComputerName() {return m_ServerComputerName;}
        public void setServerName(String p_ServerName) {m_ServerName = checkString(p_ServerName);}
        public String getServerName() {return m_ServerName;}
        public void setServerStepTime(int p_ServerStepTime) {m_ServerStepTime = p_ServerStepTime;}
        public int getServerStepTime() {return m_ServerStepTime;}

        /**
         * The boolean takes one byte, followed by two strings and the step time as a 4 byte int.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            p_Out.writeBoolean(m_ConnectOK);
            writeString(p_Out, m_ServerComputerName);
            writeString(p_Out, m_ServerName);
            p_Out.writeInt(m_ServerStepTime);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ConnectOK = p_In.readBoolean();
            m_ServerComputerName = p_In.readUTF();
            m_ServerName = p_In.readUTF();
            m_ServerStepTime = p_In.readInt();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " ok=" + m_ConnectOK + " server=" + m_ServerName + " (" + m_ServerComputerName + ") stepTime=" + m_ServerStepTime;
        }
    }

    /** server -> client: answer to ConnectConfirm */
    public static class ConnectAnswerConfirm extends OPPart
    {
        private boolean m_ConnectOK = false;
        private String m_ServerComputerName = "";
        private String m_ServerName = "";
        private int m_ServerStepTime = 0;
        private byte m_ConfirmAfter = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_CONNECTANSWERCONFIRM;}

        public void setConnectOK(boolean p_ConnectOK) {m_ConnectOK = p_ConnectOK;}
        public boolean getConnectOK() {return m_ConnectOK;}
        public void setServerComputerName(String p_ServerComputerName) {m_ServerComputerName = checkString(p_ServerComputerName);}
        public String getServerComputerName() {return m_ServerComputerName;}
        public void setServerName(String p_ServerName) {m_ServerName = checkString(p_ServerName);}
        public String getServerName() {return m_ServerName;}
        public void setServerStepTime(int p_ServerStepTime) {m_ServerStepTime = p_ServerStepTime;}
        public int getServerStepTime() {return m_ServerStepTime;}
        public void setConfirmAfter(byte p_ConfirmAfter) {m_ConfirmAfter = p_ConfirmAfter;}
        public byte getConfirmAfter() {return m_ConfirmAfter;}

        /**
         * The layout of ConnectAnswer with ConfirmAfter appended as the last byte.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            p_Out.writeBoolean(m_ConnectOK);
            writeString(p_Out, m_ServerComputerName);
            writeString(p_Out, m_ServerName);
            p_Out.writeInt(m_ServerStepTime);
            p_Out.writeByte(m_ConfirmAfter);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ConnectOK = p_In.readBoolean();
            m_ServerComputerName = p_In.readUTF();
            m_ServerName = p_In.readUTF();
            m_ServerStepTime = p_In.readInt();
            m_ConfirmAfter = p_In.readByte();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " ok=" + m_ConnectOK + " server=" + m_ServerName + " (" + m_ServerComputerName + ") stepTime=" + m_ServerStepTime + " confirmAfter=" + (m_ConfirmAfter & 0xff);
        }
    }

    /** both directions: the connection ends */
    public static class Disconnect extends EmptyOPPart
    {
        @Override
        public byte getOPFlag() {return OPFLAG_DISCONNECT;}
    }

    // ----- reliability -----

    /** both directions: all messages up to ConfirmMessageNumber arrived, MissingMessageNumber (0 = none) is missing */
    public static class ConfirmReceived extends OPPart
    {
        private byte m_ConfirmMessageNumber = 0;
        private byte m_MissingMessageNumber = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_CONFIRMRECEIVED;}

        public void setConfirmMessageNumber(byte p_MessageNumber) {m_ConfirmMessageNumber = p_MessageNumber;}
        /**
         * Both getters mask the stored byte, so 0 to 255 is returned rather than -128 to 127.
         */
        public int getConfirmMessageNumber_Int() {return m_ConfirmMessageNumber & 0xff;}
        public void setMissingMessageNumber(byte p_MessageNumber) {m_MissingMessageNumber = p_MessageNumber;}
        public int getMissingMessageNumber_Int() {return m_MissingMessageNumber & 0xff;}

        /**
         * Exactly two bytes after the header: the confirmed number, then the missing number.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            p_Out.writeByte(m_ConfirmMessageNumber);
            p_Out.writeByte(m_MissingMessageNumber);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ConfirmMessageNumber = p_In.readByte();
            m_MissingMessageNumber = p_In.readByte();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " confirmed=" + getConfirmMessageNumber_Int() + " missing=" + getMissingMessageNumber_Int();
        }
    }

    /** both directions: are you still there? */
    public static class Watchdog extends EmptyOPPart
    {
        @Override
        public byte getOPFlag() {return OPFLAG_WATCHDOG;}
    }

    /** both directions: answer to Watchdog */
    public static class WatchdogAnswer extends EmptyOPPart
    {
        @Override
        public byte getOPFlag() {return OPFLAG_WATCHDOGANSWER;}
    }

    // ----- project -----

    /** both directions: the project the sender works with */
    public static class ReportSPITProject extends OPPart
    {
        private String m_ProjectID = "";
        private String m_ProjectName = "";
        private int m_FramesPerSecond = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_REPORTSPITPROJECT;}

        public void setProjectID(String p_ProjectID) {m_ProjectID = checkString(p_ProjectID);}
        public void setProjectName(String p_ProjectName) {m_ProjectName = checkString(p_ProjectName);}
        public String getProjectName() {return m_ProjectName;}
        public void setFramesPerSecond(int p_FramesPerSecond) {m_FramesPerSecond = p_FramesPerSecond;}
        public int getFramesPerSecond() {return m_FramesPerSecond;}

        /**
         * Two strings followed by frames per second as a 4 byte int.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ProjectID);
            writeString(p_Out, m_ProjectName);
            p_Out.writeInt(m_FramesPerSecond);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ProjectID = p_In.readUTF();
            m_ProjectName = p_In.readUTF();
            m_FramesPerSecond = p_In.readInt();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " project=" + m_ProjectName + " id=" + m_ProjectID + " fps=" + m_FramesPerSecond;
        }
    }

    /** both directions: the sender closed its project */
    public static class CloseSPITProject extends OPPart
    {
        private String m_ProjectName = "";

        @Override
        public byte getOPFlag() {return OPFLAG_CLOSESPITPROJECT;}

        public void setProjectName(String p_ProjectName) {m_ProjectName = checkString(p_ProjectName);}
        public String getProjectName() {return m_ProjectName;}

        /**
         * One string only; the project name is all this part carries.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ProjectName);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ProjectName = p_In.readUTF();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " project=" + m_ProjectName;
        }
    }

    /** both directions: please transfer your project (types and objects) */
    public static class RequestProjectTransfer extends EmptyOPPart
    {
        @Override
        public byte getOPFlag() {return OPFLAG_REQUESTPROJECTTRANSFER;}
    }

    /** both directions: the project transfer starts */
    public static class StartProjectTransfer extends EmptyOPPart
    {
        @Override
        public byte getOPFlag() {return OPFLAG_STARTPROJECTTRANSFER;}
    }

    /** both directions: the project transfer ends */
    public static class EndProjectTransfer extends EmptyOPPart
    {
        @Override
        public byte getOPFlag() {return OPFLAG_ENDPROJECTTRANSFER;}
    }

    // ----- types and objects -----

    /** both directions: a trigger type is new or changed */
    public static class ReportSPITType extends OPPart
    {
        private String m_ID = "";
        private String m_GroupName = "";
        private String m_Name = "";
        private boolean m_Fixed = false;
        private boolean m_ServerRemote = false;
        private boolean m_ServerProjectIndepended = false;
        private boolean m_Confirmed = false;
        private long m_Delay = 0;
        private long m_Duration = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_REPORTSPITTYPE;}

        public void setID(String p_ID) {m_ID = checkString(p_ID);}
        public String getID() {return m_ID;}
        public void setGroupName(String p_GroupName) {m_GroupName = checkString(p_GroupName);}
        public String getGroupName() {return m_GroupName;}
        public void setName(String p_Name) {m_Name = checkString(p_Name);}
        public String getName() {return m_Name;}
        public void setFixed(boolean p_Fixed) {m_Fixed = p_Fixed;}
        public boolean getFixed() {return m_Fixed;}
        public void setServerRemote(boolean p_ServerRemote) {m_ServerRemote = p_ServerRemote;}
        public boolean getServerRemote() {return m_ServerRemote;}
        public void setServerProjectIndepended(boolean p_ServerProjectIndepended) {m_ServerProjectIndepended = p_ServerProjectIndepended;}
        public boolean getServerProjectIndepended() {return m_ServerProjectIndepended;}
        public void setConfirmed(boolean p_Confirmed) {m_Confirmed = p_Confirmed;}
        public boolean getConfirmed() {return m_Confirmed;}
        public void setDelay(long p_Delay) {m_Delay = p_Delay;}
        public long getDelay() {return m_Delay;}
        public void setDuration(long p_Duration) {m_Duration = p_Duration;}
        public long getDuration() {return m_Duration;}

        /**
         * Three strings, four one byte booleans and two 8 byte longs, so 20 fixed bytes follow the
         * strings.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ID);
            writeString(p_Out, m_GroupName);
            writeString(p_Out, m_Name);
            p_Out.writeBoolean(m_Fixed);
            p_Out.writeBoolean(m_ServerRemote);
            p_Out.writeBoolean(m_ServerProjectIndepended);
            p_Out.writeBoolean(m_Confirmed);
            p_Out.writeLong(m_Delay);
            p_Out.writeLong(m_Duration);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ID = p_In.readUTF();
            m_GroupName = p_In.readUTF();
            m_Name = p_In.readUTF();
            m_Fixed = p_In.readBoolean();
            m_ServerRemote = p_In.readBoolean();
            m_ServerProjectIndepended = p_In.readBoolean();
            m_Confirmed = p_In.readBoolean();
            m_Delay = p_In.readLong();
            m_Duration = p_In.readLong();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " id=" + m_ID + " group=" + m_GroupName + " name=" + m_Name + " fixed=" + m_Fixed + " remote=" + m_ServerRemote + " confirmed=" + m_Confirmed + " delay=" + m_Delay + " duration=" + m_Duration;
        }
    }

    /** both directions: a trigger type was removed */
    public static class RemoveSPITType extends OPPart
    {
        private String m_ID = "";

        @Override
        public byte getOPFlag() {return OPFLAG_REMOVESPITTYPE;}

        public void setID(String p_ID) {m_ID = checkString(p_ID);}
        public String getID() {return m_ID;}

        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ID);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ID = p_In.readUTF();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " id=" + m_ID;
        }
    }

    /** both directions: a trigger object is new or changed */
    public static class ReportSPITObject extends OPPart
    {
        private String m_ID = "";
        private String m_SPITTypeID = "";
        private String m_Name = "";
        private boolean m_Fixed = false;
        private boolean m_ServerRemote = false;
        private boolean m_Confirmed = false;
        private boolean m_ActionAssigned = false;
        private int m_Track = 0;
        private long m_FrameStart = 0;
        private long m_FrameLength = 0;
        private long m_FrameFadeInLength = 0;
        private long m_FrameFadeOutLength = 0;
        /**
         * The default value factor is 1000000, not 0; the factories overwrite it with the object's
         * own factor.
         */
        private int m_ValueFactor = 1000000;
        /**
         * Written as one signed byte; SPIT_ActionPlayer tests the object's value use only for
         * being 0 or not.
         */
        private byte m_ValueUse = 0;
        private String m_ServerParams = "";
        private String m_Remark = "";
        private long m_Delay = 0;
        private long m_Duration = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_REPORTSPITOBJECT;}

        public void setID(String p_ID) {m_ID = checkString(p_ID);}
        public String getID() {return m_ID;}
        public void setSPITTypeID(String p_SPITTypeID) {m_SPITTypeID = checkString(p_SPITTypeID);}
        public String getSPITTypeID() {return m_SPITTypeID;}
        public void setName(String p_Name) {m_Name = checkString(p_Name);}
        public String getName() {return m_Name;}
        public void setFixed(boolean p_Fixed) {m_Fixed = p_Fixed;}
        public boolean getFixed() {return m_Fixed;}
        public void setServerRemote(boolean p_ServerRemote) {m_ServerRemote = p_ServerRemote;}
        public boolean getServerRemote() {return m_ServerRemote;}
        public void setConfirmed(boolean p_Confirmed) {m_Confirmed = p_Confirmed;}
        public boolean getConfirmed() {return m_Confirmed;}
        public void setActionAssigned(boolean p_ActionAssigned) {m_ActionAssigned = p_ActionAssigned;}
        public boolean getActionAssigned() {return m_ActionAssigned;}
        public void setTrack(int p_Track) {m_Track = p_Track;}
        public int getTrack() {return m_Track;}
        public void setFrameStart(long p_FrameStart) {m_FrameStart = p_FrameStart;}
        public long getFrameStart() {return m_FrameStart;}
        public void setFrameLength(long p_FrameLength) {m_FrameLength = p_FrameLength;}
        public long getFrameLength() {return m_FrameLength;}
        public void setFrameFadeInLength(long p_FrameFadeInLength) {m_FrameFadeInLength = p_FrameFadeInLength;}
        public long getFrameFadeInLength() {return m_FrameFadeInLength;}
        public void setFrameFadeOutLength(long p_FrameFadeOutLength) {m_FrameFadeOutLength = p_FrameFadeOutLength;}
        public long getFrameFadeOutLength() {return m_FrameFadeOutLength;}
        public void setValueFactor(int p_ValueFactor) {m_ValueFactor = p_ValueFactor;}
        public int getValueFactor() {return m_ValueFactor;}
        public void setValueUse(byte p_ValueUse) {m_ValueUse = p_ValueUse;}
        public byte getValueUse() {return m_ValueUse;}
        public void setServerParams(String p_ServerParams) {m_ServerParams = checkString(p_ServerParams);}
        public String getServerParams() {return m_ServerParams;}
        public void setRemark(String p_Remark) {m_Remark = checkString(p_Remark);}
        public String getRemark() {return m_Remark;}
        public void setDelay(long p_Delay) {m_Delay = p_Delay;}
        public long getDelay() {return m_Delay;}
        public void setDuration(long p_Duration) {m_Duration = p_Duration;}
        public long getDuration() {return m_Duration;}

        /**
         * Five strings, four booleans, one int, four longs, one int, one byte and two more longs:
         * 61 fixed bytes, with ServerParams and Remark written between ValueUse and Delay.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ID);
            writeString(p_Out, m_SPITTypeID);
            writeString(p_Out, m_Name);
            p_Out.writeBoolean(m_Fixed);
            p_Out.writeBoolean(m_ServerRemote);
            p_Out.writeBoolean(m_Confirmed);
            p_Out.writeBoolean(m_ActionAssigned);
            p_Out.writeInt(m_Track);
            p_Out.writeLong(m_FrameStart);
            p_Out.writeLong(m_FrameLength);
            p_Out.writeLong(m_FrameFadeInLength);
            p_Out.writeLong(m_FrameFadeOutLength);
            p_Out.writeInt(m_ValueFactor);
            p_Out.writeByte(m_ValueUse);
            writeString(p_Out, m_ServerParams);
            writeString(p_Out, m_Remark);
            p_Out.writeLong(m_Delay);
            p_Out.writeLong(m_Duration);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ID = p_In.readUTF();
            m_SPITTypeID = p_In.readUTF();
            m_Name = p_In.readUTF();
            m_Fixed = p_In.readBoolean();
            m_ServerRemote = p_In.readBoolean();
            m_Confirmed = p_In.readBoolean();
            m_ActionAssigned = p_In.readBoolean();
            m_Track = p_In.readInt();
            m_FrameStart = p_In.readLong();
            m_FrameLength = p_In.readLong();
            m_FrameFadeInLength = p_In.readLong();
            m_FrameFadeOutLength = p_In.readLong();
            m_ValueFactor = p_In.readInt();
            m_ValueUse = p_In.readByte();
            m_ServerParams = p_In.readUTF();
            m_Remark = p_In.readUTF();
            m_Delay = p_In.readLong();
            m_Duration = p_In.readLong();
        }

        @Override
        public String toString()
        {
            // Prints only a part of the fields; the fade lengths, the value factor, the remark,
            // the delay and the duration are not shown.
            return getClass().getSimpleName() + " id=" + m_ID + " type=" + m_SPITTypeID + " name=" + m_Name + " params=" + m_ServerParams + " track=" + m_Track + " start=" + m_FrameStart + " length=" + m_FrameLength + " remote=" + m_ServerRemote + " valueUse=" + m_ValueUse + " confirmed=" + m_Confirmed + " assigned=" + m_ActionAssigned;
        }
    }

    /** both directions: a trigger object was removed */
    public static class RemoveSPITObject extends OPPart
    {
        private String m_ID = "";

        @Override
        public byte getOPFlag() {return OPFLAG_REMOVESPITOBJECT;}

        public void setID(String p_ID) {m_ID = checkString(p_ID);}
        public String getID() {return m_ID;}

        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ID);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ID = p_In.readUTF();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " id=" + m_ID;
        }
    }

    /** both directions: the play status (value) of an object */
    public static class ReportPlayStatus extends OPPart
    {
        private String m_ID = "";
        private int m_PlayValue = 0;
        private byte m_ValueFlag = 0;
        private boolean m_Playing = false;

        @Override
        public byte getOPFlag() {return OPFLAG_REPORTPLAYSTATUS;}

        public void setID(String p_ID) {m_ID = checkString(p_ID);}
        public String getID() {return m_ID;}
        public void setPlayValue(int p_PlayValue) {m_PlayValue = p_PlayValue;}
        public int getPlayValue() {return m_PlayValue;}
        public void setValueFlag(byte p_ValueFlag) {m_ValueFlag = p_ValueFlag;}
        public byte getValueFlag() {return m_ValueFlag;}
        public void setPlaying(boolean p_Playing) {m_Playing = p_Playing;}
        public boolean getPlaying() {return m_Playing;}

        /**
         * One string followed by 6 fixed bytes: the value as a 4 byte int, the flag as one byte
         * and playing as a one byte boolean.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_ID);
            p_Out.writeInt(m_PlayValue);
            p_Out.writeByte(m_ValueFlag);
            p_Out.writeBoolean(m_Playing);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_ID = p_In.readUTF();
            m_PlayValue = p_In.readInt();
            m_ValueFlag = p_In.readByte();
            m_Playing = p_In.readBoolean();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " id=" + m_ID + " value=" + m_PlayValue + " playing=" + m_Playing;
        }
    }

    // ----- play -----

    /** both directions: a play cycle of a player starts */
    public static class PlaySPITStart extends OPPart
    {
        private String m_PlayerID = "";
        private String m_PlayerName = "";
        private byte m_PlayerType = 0;
        private boolean m_PlayerIsRunning = false;
        private long m_Time = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_PLAYSPITSTART;}

        public void setPlayerID(String p_PlayerID) {m_PlayerID = checkString(p_PlayerID);}
        public String getPlayerID() {return m_PlayerID;}
        public void setPlayerName(String p_PlayerName) {m_PlayerName = checkString(p_PlayerName);}
        public String getPlayerName() {return m_PlayerName;}
        public void setPlayerType(byte p_PlayerType) {m_PlayerType = p_PlayerType;}
        public byte getPlayerType() {return m_PlayerType;}
        public void setPlayerIsRunning(boolean p_PlayerIsRunning) {m_PlayerIsRunning = p_PlayerIsRunning;}
        public boolean getPlayerIsRunning() {return m_PlayerIsRunning;}
        public void setTime(long p_Time) {m_Time = p_Time;}
        public long getTime() {return m_Time;}

        /**
         * Two strings followed by 10 fixed bytes: type, running flag and the time as an 8 byte
         * long.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_PlayerID);
            writeString(p_Out, m_PlayerName);
            p_Out.writeByte(m_PlayerType);
            p_Out.writeBoolean(m_PlayerIsRunning);
            p_Out.writeLong(m_Time);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_PlayerID = p_In.readUTF();
            m_PlayerName = p_In.readUTF();
            m_PlayerType = p_In.readByte();
            m_PlayerIsRunning = p_In.readBoolean();
            m_Time = p_In.readLong();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " player=" + m_PlayerName + " id=" + m_PlayerID + " type=" + m_PlayerType + " running=" + m_PlayerIsRunning + " time=" + m_Time;
        }
    }

    /** both directions: one object is played in the current play cycle */
    public static class PlaySPITObject extends OPPart
    {
        private String m_PlayerID = "";
        private String m_ID = "";
        private long m_FrameInsideObject = 0;
        private boolean m_PlayPrePosition = false;
        private int m_Value = 0;
        private byte m_ValueFlag = 0;

        @Override
        public byte getOPFlag() {return OPFLAG_PLAYSPITOBJECT;}

        public void setPlayerID(String p_PlayerID) {m_PlayerID = checkString(p_PlayerID);}
        public String getPlayerID() {return m_PlayerID;}
        public void setID(String p_ID) {m_ID = checkString(p_ID);}
        public String getID() {return m_ID;}
        public void setFrameInsideObject(long p_FrameInsideObject) {m_FrameInsideObject = p_FrameInsideObject;}
        public long getFrameInsideObject() {return m_FrameInsideObject;}
        public void setPlayPrePosition(boolean p_PlayPrePosition) {m_PlayPrePosition = p_PlayPrePosition;}
        public boolean getPlayPrePosition() {return m_PlayPrePosition;}
        public void setValue(int p_Value) {m_Value = p_Value;}
        public int getValue() {return m_Value;}
        public void setValueFlag(byte p_ValueFlag) {m_ValueFlag = p_ValueFlag;}
        public byte getValueFlag() {return m_ValueFlag;}

        /**
         * Two strings followed by 14 fixed bytes: frame inside object as a long, the pre position
         * flag, the value as an int and the value flag as one byte.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_PlayerID);
            writeString(p_Out, m_ID);
            p_Out.writeLong(m_FrameInsideObject);
            p_Out.writeBoolean(m_PlayPrePosition);
            p_Out.writeInt(m_Value);
            p_Out.writeByte(m_ValueFlag);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_PlayerID = p_In.readUTF();
            m_ID = p_In.readUTF();
            m_FrameInsideObject = p_In.readLong();
            m_PlayPrePosition = p_In.readBoolean();
            m_Value = p_In.readInt();
            m_ValueFlag = p_In.readByte();
        }

        @Override
        public String toString()
        {
            // The value flag is printed as a signed byte, so a flag of 200 appears as -56.
            return getClass().getSimpleName() + " player=" + m_PlayerID + " object=" + m_ID + " frameInside=" + m_FrameInsideObject + " prePosition=" + m_PlayPrePosition + " value=" + m_Value + " flag=" + m_ValueFlag;
        }
    }

    /** both directions: the play cycle of a player ends */
    public static class PlaySPITEnd extends OPPart
    {
        private String m_PlayerID = "";

        @Override
        public byte getOPFlag() {return OPFLAG_PLAYSPITEND;}

        public void setPlayerID(String p_PlayerID) {m_PlayerID = checkString(p_PlayerID);}
        public String getPlayerID() {return m_PlayerID;}

        /**
         * A single string, the player ID whose cycle ends.
         */
        @Override
        protected void write(DataOutputStream p_Out) throws IOException
        {
            writeString(p_Out, m_PlayerID);
        }

        @Override
        protected void read(DataInputStream p_In) throws IOException
        {
            m_PlayerID = p_In.readUTF();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + " player=" + m_PlayerID;
        }
    }
}
