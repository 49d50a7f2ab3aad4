/*
 * Talks to one of three game servers over a plain TCP socket on behalf of a TestView, doing both
 * the connect and the receive on new background threads. NetConnect picks the server and starts
 * ConnectMsgThread, which opens the socket and streams into qtNetInfo and reports the result
 * through ConnectState. SendMsg writes a request and starts RecvMsgThread, which appends socket
 * data to recvBuf and calls RecvMsgProcess after every read. RecvMsgProcess waits until the length
 * named in the first two bytes has arrived, then hands the bytes to TestView.netRecvPck and sets
 * TestView.NetProcStep. Callers and threads share qtNetInfo and ConnectState with no
 * synchronization, so the order must be: connect, wait for ConnectState, send, then wait for
 * NetProcStep.
 */
package com.prisario.toa.google;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class NetClient
{
	/**
	 * Receives the reply bytes in recvData and the outcome in NetProcStep; its NetConnectKind is
	 * also read on failure.
	 */
	TestView m_wawa;
	
	public NetClient(TestView wawa)
	{
	    m_wawa = wawa;
	    qtNetInfo = new QTNETINFO();
	}
	
	
	public final static String SERVER_DOMAINNAME = "game.example";
	public final static String SERVER_DOMAINNAME_ETC = "203.0.113.10";
	public final static String SERVER_DOMAINNAME_DATA = "gamedata.example";
	public final static int SERVER_PORT = 9030;
	public final static int SERVER_PORT_ETC = 9000;
	public final static int SERVER_PORT_DATA = 9016;
	public final static short PACKET_CHECK_CODE = 0x504B;

	/** 시스템 속성 toa.server 가 있으면 모든 서버 대신 그 주소에 접속한다. */
	static String serverHost(String host)
	{
		// getProperty with a default returns host when the property is absent, and the result
		// still goes through InetAddress.getByName, so either a name or a literal address works.
		return System.getProperty("toa.server", host);
	}
	

		

	
	/**
	 * Per-connection state: the socket and its raw and data streams, plus the receive buffer with
	 * its fill count recvLen and its expected total recvLen_Real.
	 */
	public class QTNETINFO
	{
	    public Socket socket;
	    public OutputStream out;
	    public InputStream in;
	    public DataOutputStream dos;
	    public DataInputStream dis;
	    public short     recvLen;
	    public short     recvLen_Real;
	    public char      nCmd;
	    public long      nRecvTime;
	    public short     nNetStatus;
	    public short     nNetError;
	    public byte[]      recvBuf;

	    public QTNETINFO()
	    {
	        // The buffer is a fixed RECV_BUFFER_SIZE of 1500 bytes, so a reply larger than that
	        // cannot be held whole.
	        recvBuf = new byte[RECV_BUFFER_SIZE];
	    }
	}

	/**
	 * 0 while connecting, 1 when connected, 2 when the socket reports not connected, 3 when
	 * connecting threw; NetConnect resets it and only ConnectMsgThread sets the result.
	 */
	public int ConnectState;
	public QTNETINFO qtNetInfo;

	public final static int SUCCESS                    = 0;
	
	public final static int USER_ACCREDIT_ERROR        = 200;
	public final static int KHUB_ACCOUNT_ERROR         = 300;
	public final static int INPUT_PARAM_ERROR          = 100;
	public final static int ACCOUNT_FAIL               = 998;
	public final static int GENERAL_ERROR              = 999;
	
	public final static int HND_ERR_INIT               = 400;
	public final static int HND_ERR_AUTH               = 401;
	public final static int HND_ERR_ITEMQUERY          = 402;
	public final static int HND_ERR_ITEMINFO           = 403;
	public final static int HND_ERR_ITEMPURCHASE       = 404;
	public final static int HND_ERR_DATA               = 405;
	
	public final static int NETWORK_ERROR              = 900;
	public final static int NETWORK_NON_WIFI           = 901;

	public final static int NOT_OLLEHMARKET_APP        = 800;

	public final static int NET_GAME_ID = 7;

	public final static int MESSAGE_SIZE_REQUSERAUTH = 56;
	public final static int MESSAGE_SIZE_REQCHARGEINFO = 52;
	public final static int MESSAGE_SIZE_REQGIFTSEND = 40;
	public final static int MESSAGE_SIZE_REQGIFTRECV = 16;
	public final static int MESSAGE_SIZE_REQSMSCONFIRM = 21;
	public final static int MESSAGE_SIZE_RESUSERAUTH = 4;
	public final static int MESSAGE_SIZE_RESCHARGEINFO = 4;
	public final static int MESSAGE_SIZE_RESGIFTSEND = 4;
	public final static int MESSAGE_SIZE_RESSMSCONFIRM = 4;
	public final static int MESSAGE_SIZE_RESGIFTRECV = 28;

	public int mResult = NetClient.GENERAL_ERROR;
	public final static int RECV_BUFFER_SIZE = 1500;

	
	/**
	 * 0 selects the main server, 1 the server at the ETC address and 2 the data server;
	 * ConnectMsgThread reads it.
	 */
	public int connectKind = 0;
	
	public boolean NetConnect(int nKind)
	{
		boolean isSuccess = false;
		try {
			// Values other than 0, 1 and 2 leave connectKind as it was, so the previously chosen
			// server is used again.
			if(nKind == 0)
			{
				connectKind = 0;
			}
			else if(nKind == 1)
			{
				connectKind = 1;
			}
			else if(nKind == 2)
			{
				connectKind = 2;
			}
			
			ConnectState = 0;
			ConnectMsgThread ConnectThread = new ConnectMsgThread();
			ConnectThread.start();
			
			
			// True only means the thread started; the connection result arrives later in
			// ConnectState.
			isSuccess = true;

		} catch (Exception e) {
			System.out.println("NetConnect.Exceptoin:"+e.toString());
		}
		return isSuccess;
	}
	
	

	public boolean SendMsg(byte[] sendData)
	{
		boolean isSuccess = false;
		try {

			
			System.out.println("sendData = " + sendData.length);
			// dos is created by ConnectMsgThread, so this requires ConnectState to be 1 first.
			qtNetInfo.dos.write(sendData);
			// dos wraps a BufferedOutputStream, so without flush the request could stay in the
			// buffer and no reply would come.
			qtNetInfo.dos.flush();
			
			// Resetting both counters before the receiver starts makes each send read one fresh
			// reply from offset 0.
			qtNetInfo.recvLen = 0;
			qtNetInfo.recvLen_Real = 0;
			
			RecvMsgThread recvThread = new RecvMsgThread();
			recvThread.start();
			
			isSuccess = true;
		} catch (IOException e) {
			// On a write failure the connection is closed and no receiver is started.
			NetClose();
			e.printStackTrace();
		}
		
		return isSuccess;
	}

	

	
	public boolean RecvMsgProcess()
	{
		boolean isLoop = true;
		int rtVal;
		// The two-byte big-endian length is read once more than 4 bytes are in. For example, first
		// bytes 0x01 0x2C give 256 + 44 = 300, so the reply counts as complete when recvLen
		// reaches 300.
		if(qtNetInfo.recvLen_Real == 0 && qtNetInfo.recvLen > 4)
		{
			qtNetInfo.recvLen_Real = (short)((qtNetInfo.recvBuf[0] & 0xff)<<8 | qtNetInfo.recvBuf[1]&0xff);
			System.out.println("받을 데이터 크기 = " + qtNetInfo.recvLen_Real);
			System.out.println("받은 데이터 크기 = " + qtNetInfo.recvLen);
		}
		else if(qtNetInfo.recvLen == -1)
		{
			// recvLen of -1 marks a read error or end of stream; setting the expected length to 1
			// forces the completion branch below, so the failure is reported instead of the loop
			// continuing.
			qtNetInfo.recvLen_Real = 1;
			System.out.println("--받을 데이터 크기 = " + qtNetInfo.recvLen_Real);
			System.out.println("--받은 데이터 크기 = " + qtNetInfo.recvLen);
		}
		
		
		if(qtNetInfo.recvLen_Real > 0)
		{
			// Complete once at least the announced length has arrived; all recvLen bytes are
			// copied, so any trailing extra bytes also reach netRecvPck.
			if(qtNetInfo.recvLen_Real <=  qtNetInfo.recvLen || qtNetInfo.recvLen < 0)// 다 받았을때. 
			{
				
				System.out.println("수신완료");
				
				
				if(qtNetInfo.recvLen < 0)
				{
					// A failed read yields -1 here, which is handled the same way as a bad packet.
					rtVal = qtNetInfo.recvLen;
				}
				else
				{
					m_wawa.recvData = new byte[qtNetInfo.recvLen];
					System.arraycopy(qtNetInfo.recvBuf, 0, m_wawa.recvData, 0, qtNetInfo.recvLen);
					
					rtVal = m_wawa.netRecvPck(0);
				}
				
				
				// Results other than 0 and -1 leave NetProcStep unchanged, though the receive loop
				// still stops.
				if(rtVal == 0)
				{
			    	m_wawa.NetProcStep = 7; //서버 연결 성공
				}
				else if(rtVal == -1)
				{
					System.out.println("수신패킷 오류");
					
					if(m_wawa.NetConnectKind == 3)
					{
						m_wawa.nUserConfirm = 2;
					}
					m_wawa.NetProcStep = 8; //서버 연결 실패
				}
				
				
				isLoop = false;
			}
			else
			{
				System.out.println("수신완료못함");
			}
		}
		else
		{
			System.out.println("수신완료못함");
		}
		
		// false ends RecvMsgThread's loop, and true makes it read again.
		return isLoop;
	}
	
	
	public void NetClose()
	{
		try {
			// The null checks let this run even when the connection never got far enough to create
			// every stream.
			if(qtNetInfo.dis != null)
			{
				qtNetInfo.dis.close();
			}
			if(qtNetInfo.dos != null)
			{
				qtNetInfo.dos.close();
			}
			if(qtNetInfo.in != null)
			{
				qtNetInfo.in.close();
			}
			if(qtNetInfo.out != null)
			{
				qtNetInfo.out.close();
			}
			if(qtNetInfo.socket != null)
			{
				qtNetInfo.socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	
	class ConnectMsgThread extends Thread 
	{
		
		
		public ConnectMsgThread()
		{
			
		}
		
		public void run()
		{
			boolean chk = true;
			// Every branch clears chk, so the loop body runs once; any exception, such as a failed
			// lookup or a refused connection, ends it with ConnectState 3.
			while(chk)
			{
				try {
					if(connectKind == 0)
					{
						System.out.println("접속시작");
						InetAddress serverAddr = InetAddress.getByName(serverHost(SERVER_DOMAINNAME));
					    qtNetInfo.socket = new Socket(serverAddr, SERVER_PORT);

				    	qtNetInfo.out = qtNetInfo.socket.getOutputStream();
				    	qtNetInfo.in = qtNetInfo.socket.getInputStream();
				    	// Writes go through a buffer, which is why SendMsg must flush.
				    	BufferedOutputStream buffOut = new BufferedOutputStream(qtNetInfo.out);
				    	qtNetInfo.dos = new DataOutputStream(buffOut);
				    	
				    	qtNetInfo.dis = new DataInputStream(qtNetInfo.in);
				    	
				    	if(qtNetInfo.socket.isConnected())
				    	{
				    		System.out.println("기존서버 접속 성공");
				    		ConnectState = 1;

				    	}
				    	else
				    	{
				    		System.out.println("기존서버 접속 실패");
				    		ConnectState = 2;
				    	}
				    	
				    	chk = false;
					}
					else if(connectKind == 1)
					{
						System.out.println("접속시작인증");
						InetAddress serverAddr = InetAddress.getByName(serverHost(SERVER_DOMAINNAME_ETC));
					    qtNetInfo.socket = new Socket(serverAddr, SERVER_PORT_ETC);

				    	qtNetInfo.out = qtNetInfo.socket.getOutputStream();
				    	qtNetInfo.in = qtNetInfo.socket.getInputStream();
				    	BufferedOutputStream buffOut = new BufferedOutputStream(qtNetInfo.out);
				    	qtNetInfo.dos = new DataOutputStream(buffOut);
				    	
				    	qtNetInfo.dis = new DataInputStream(qtNetInfo.in);
				    	
				    	if(qtNetInfo.socket.isConnected())
				    	{
				    		System.out.println("인증서버 접속 성공");
				    		ConnectState = 1;

				    	}
				    	else
				    	{
				    		System.out.println("인증서버 접속 실패");
				    		ConnectState = 2;
				    	}
				    	
				    	chk = false;	
					}
					else if(connectKind == 2)
					{
						System.out.println("접속시작데이터");
						InetAddress serverAddr = InetAddress.getByName(serverHost(SERVER_DOMAINNAME_DATA));
					    qtNetInfo.socket = new Socket(serverAddr, SERVER_PORT_DATA);

				    	qtNetInfo.out = qtNetInfo.socket.getOutputStream();
				    	qtNetInfo.in = qtNetInfo.socket.getInputStream();
				    	BufferedOutputStream buffOut = new BufferedOutputStream(qtNetInfo.out);
				    	qtNetInfo.dos = new DataOutputStream(buffOut);
				    	
				    	qtNetInfo.dis = new DataInputStream(qtNetInfo.in);
				    	
				    	if(qtNetInfo.socket.isConnected())
				    	{
				    		System.out.println("데이터서버 접속 성공");
				    		ConnectState = 1;

				    	}
				    	else
				    	{
				    		System.out.println("데이터서버 접속 실패");
				    		ConnectState = 2;
				    	}
				    	
				    	chk = false;
					}
				}
				catch (Exception e) {
					System.out.println("NetConnect.Exceptoin:"+e.toString());
					ConnectState = 3;
					chk = false;
				}
			}
		}
	}
	
	
	/** 수신 스레드 */
	class RecvMsgThread extends Thread
	{
		public RecvMsgThread()
		{
			
		}
		
		@Override
		public void run()
		{
			boolean chk = true;
			while(chk)
			{
				
				int len = 0;
				try {
					System.out.println("~~~~~~02 = " + qtNetInfo.recvLen);
					// Reads into the free tail of recvBuf starting at recvLen, so partial reads
					// accumulate. read blocks until data arrives, the stream ends (-1) or an error
					// is thrown.
					len = qtNetInfo.dis.read(qtNetInfo.recvBuf, qtNetInfo.recvLen, RECV_BUFFER_SIZE-qtNetInfo.recvLen);
					System.out.println("~~~~~~01");

				} catch (IOException e) {
					// An IOException becomes len -2 and, like end of stream, sets recvLen to -1
					// below.
					len = -2;
					System.out.println("데이터 수신 오류");
					e.printStackTrace();
				}

				System.out.println("len = " + len);
				
				if(len < 0)
				{
					qtNetInfo.recvLen = -1;
				}
				else
				{
					qtNetInfo.recvLen += len;
				}
				// Checked after every read, so a reply split across several reads is assembled
				// before it is delivered.
				chk = RecvMsgProcess();
			}
		}
	}
}
