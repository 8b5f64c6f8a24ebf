/*
 * Builds and checks an RSA certificate chain for a card reached over Bluetooth. It generates root
 * and channel key pairs, builds root, channel and per-serial device certificates, and stores them
 * under storageDir. It writes keys and certificates into card files and reads them back for
 * checking, and it runs challenge-response authentications with the card. Keys and certificates
 * sit in static fields shared by all methods: the issue methods, loadKeys and initCertificates
 * fill that state, and the authentication methods read it. Every card exchange calls
 * BluetoothCardManager.sendRecordsSecure and then processResponses, which return 0 and 0x9000 on
 * success, and the responses are read back from the same recs array.
 */
package com.android.cardcert;

import com.android.recharge.MacCalculator;
import com.android.recharge.RsaUtil;
import com.android.recharge.RsaVerifier;
import com.android.recharge.Sha1Hasher;
import com.android.recharge.TripleDesCipher;
import com.lannovio.bluetooth.manage.BluetoothCardManager;
import com.lannovio.bluetooth.manage.CardOperator;
import com.lannovio.bluetooth.manage.CardUtils;
import com.lannovio.bluetooth.manage.HexUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class CardCertManager {
  /**
   * Certificates kept between calls. issueCard and the issue methods assign them, initCertificates
   * reloads them from storageDir, and authenticateObuWithCert replaces deviceCert with the
   * certificate read from the card.
   */
  static X509Certificate rootCert = null;
  static X509Certificate channelCert = null;
  static X509Certificate deviceCert = null;
  
  /**
   * Root key pair. rootPubKey is also the key that the channel and device certificate loaders pass
   * to parseCertificate, so it must be set before those certificates are parsed, or their
   * signature check is skipped.
   */
  static RSAPublicKey rootPubKey = null;
  static RSAPrivateKey rootPriKey = null;
  
  /**
   * Set from the card's answer in issueDeviceCertificate or from a device certificate. The
   * authentication methods verify card signatures with it, and verifyTerminalKey encrypts to it.
   */
  static RSAPublicKey devicePubKey = null;
  
  /**
   * Channel key pair. channelPriKey decrypts the card's M1 block during both authentications.
   */
  static RSAPublicKey channelPubKey = null;
  static RSAPrivateKey channelPriKey = null;
  
  /**
   * Prefix for every certificate, key and text file path. File names are appended directly, so the
   * prefix must end with a separator.
   */
  static String storageDir = "/mnt/sdcard/";
  
  public static StringBuffer logBuffer = new StringBuffer();
  
  /**
   * Appends msg with CRLF to logBuffer and also hands it to HexUtils.log. Calls to HexUtils.log
   * elsewhere never reach logBuffer.
   */
  public static void log(String msg) {
    logBuffer.append(msg+"\r\n");
    HexUtils.log(msg);
  }
  
  /**
   * Writes the DER encoding of cert to storageDir+fileName, replacing any existing file. Any open,
   * encoding or write error prints the trace and returns false.
   */
  private static boolean saveCertificate(String fileName, X509Certificate cert) {
    try {
      FileOutputStream fos = new FileOutputStream(storageDir+fileName);
      fos.write(cert.getEncoded());
      fos.flush();
      fos.close();
      return true;
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    catch (CertificateEncodingException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }

    return false;
  }
  
  /**
   * Reads the whole file and parses it as X.509. With a non-null rootPubKey the signature is
   * checked too, so a missing file, a parse error or a failed check each yield null.
   */
  private static X509Certificate loadCertificate(String fileName, RSAPublicKey rootPubKey) {
    byte[] buffer = CardUtils.readFileBytes(storageDir+fileName);
    
    if (buffer == null) {
      return null;
    }
    
    return parseCertificate(buffer, rootPubKey);
  }
  
  /**
   * Passing null skips the signature check, so the stored root certificate is accepted as it is.
   */
  private static X509Certificate loadRootCertificate() {
    return loadCertificate("root.cer", null);
  }
  
  private static X509Certificate loadChannelCertificate() {
    return loadCertificate("channel.cer", rootPubKey);
  }
  
  /**
   * Device certificates are stored per serial: serial "ABC" maps to storageDir + "ABC.cer", the
   * same name issueDeviceCertificate saves under.
   */
  private static X509Certificate loadDeviceCertificate(String sn) {
    return loadCertificate(sn+".cer", rootPubKey);
  }
  
  /**
   * Throws ClassCastException if the certificate's key is not an RSA key.
   */
  private static RSAPublicKey extractPublicKey(X509Certificate cert) {
    return (RSAPublicKey)cert.getPublicKey();
  }
  
  /* 保存密钥 */
  public static boolean saveKeys(boolean rootkey) {
    // Stores the chosen pair with Java object serialization in two .dat files, the public key
    // first. Returns true only when both writes finish. If writing the private file fails, the
    // public file may already have been rewritten.
    boolean ret = false;
    String pubKeyFileName = "";
    String priKeyFileName = "";
    
    if (rootkey) {
      pubKeyFileName = storageDir+"rootPubKey.dat";
      priKeyFileName = storageDir+"rootPriKey.dat";
    }
    else {
      pubKeyFileName = storageDir+"channelPubKey.dat";
      priKeyFileName = storageDir+"channelPriKey.dat";
    }
    
    ObjectOutputStream oos = null;
    try {     
        oos = new ObjectOutputStream(new FileOutputStream(pubKeyFileName));
                
        if (rootkey) {
          oos.writeObject(rootPubKey);
        }
        else {
          oos.writeObject(channelPubKey);
        }
        
        oos.close();
        
        oos = new ObjectOutputStream(new FileOutputStream(priKeyFileName));
        
        if (rootkey) {
          oos.writeObject(rootPriKey);
        }
        else {
          oos.writeObject(channelPriKey);
        }
        
        oos.flush();
        oos.close();
               
        ret = true;
    } catch (IOException e) {
        System.err.println("保存密钥失败!");
        e.printStackTrace();
    } finally {
      if (oos != null) {
        try {
          oos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
      
    return ret;
  }
  
  /* 读密钥 */
  public static boolean loadKeys(boolean rootkey) {
    // Reverse of saveKeys: reads the same two files back into the static fields by casting the
    // deserialized objects. Any I/O, class or cast error returns false. If reading the private
    // file fails, the public key field has already been replaced.
    boolean ret = false;
    String pubKeyFileName = "";
    String priKeyFileName = "";
    
    if (rootkey) {
      pubKeyFileName = storageDir+"rootPubKey.dat";
      priKeyFileName = storageDir+"rootPriKey.dat";
    }
    else {
      pubKeyFileName = storageDir+"channelPubKey.dat";
      priKeyFileName = storageDir+"channelPriKey.dat";
    }
    
    ObjectInputStream ois = null;
    try {     
        ois = new ObjectInputStream(new FileInputStream(pubKeyFileName));
                
        if (rootkey) {
          rootPubKey = (RSAPublicKey)ois.readObject();
        }
        else {
          channelPubKey = (RSAPublicKey)ois.readObject();
        }
        
        ois.close();
        ois = new ObjectInputStream(new FileInputStream(priKeyFileName));
        
        if (rootkey) {
          rootPriKey = (RSAPrivateKey)ois.readObject();
        }
        else {
          channelPriKey = (RSAPrivateKey)ois.readObject();
        }
        
        ois.close();
               
        ret = true;
    } catch (IOException e) {
        System.err.println("读取密钥失败！");
        e.printStackTrace();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
      
    return ret;
  }
  
  /**
   * Reads up to seven lines of storageDir+fileName+".txt" into lines and drops each line's leading
   * characters up to the first lowercase hex digit. The array needs a slot for every line read.
   * The method returns true even when the file is missing, and lines is then left untouched.
   */
  private static boolean readHexLines(String fileName, String[] lines) {
    int count = 0;
    String str;
    final int readItems = 7;
    String fileFullName = storageDir+fileName+".txt";
    
    try {
      FileReader fr = new FileReader(fileFullName);
      if (fr == null) {
        return false;
      }
      
      BufferedReader br = new BufferedReader(fr);
      if (br == null) {
        try {
          fr.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        return false;
      }
      
      try {
        while ((str = br.readLine()) != null) {
          int idx = 0;
          int len = str.length();
          for (int i=0; i<len; i++) {
            char ch = str.charAt(i);
            // Only 0-9 and lowercase a-f stop the scan. "key: ab12" becomes "ey: ab12" because 'e'
            // is a hex digit, and "ID=AB" becomes empty because uppercase letters are skipped.
            if (!((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f'))) {
              idx++;
            }else{
              break;
            }
          }
          lines[count++] = str.substring(idx);
          if (count >= readItems) {
            break;
          }
        }
      } catch (IOException e1) {
        e1.printStackTrace();
      }
      
      try {
        br.close();
        fr.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    
    return true;
  }
  
  /**
   * Requests the card's public key and takes the 256 hex characters (128 bytes) that follow the
   * first four characters of the response. It builds a certificate for sn over that key with
   * rootPriKey and saves it as sn+".cer". Returns null without contacting the card when rootPriKey
   * is unset, and null when sending fails or the status is not 0x9000.
   */
  public static X509Certificate issueDeviceCertificate(String sn) {
    X509Certificate cert = null;
    
    if (rootPriKey != null) {
      String[] recs = new String[1];
      recs[0] = "80CE121100";
      
      int rc = BluetoothCardManager.sendRecordsSecure(1, recs);
      
      if (rc == 0){
        rc = BluetoothCardManager.processResponses(1, recs);
        if (rc == 0x9000){
          devicePubKey = parsePublicKey(recs[0].substring(4, 260));
          cert = new CertificateBuilder().
              build(sn, devicePubKey, rootPriKey);
          saveCertificate(sn+".cer", cert);
        }
      }
    }
    
    return cert;
  }
  
  /**
   * Generates a fresh channel key pair, persists it through saveKeys(false), then builds
   * channel.cer over the new public key, passing rootPriKey to the builder. Each call replaces the
   * stored channel keys. Returns null when rootPriKey is unset, so issueRootCertificate or
   * loadKeys(true) must run first.
   */
  public static X509Certificate issueChannelCertificate() {
    X509Certificate cert = null;
    
    if (rootPriKey != null) {
      HashMap<String, Object> keyMap = null;
      
      try {
        keyMap = RsaUtil.generateKeyPair();
      } catch (NoSuchAlgorithmException e1) {
        e1.printStackTrace();
      }
      
      channelPubKey = (RSAPublicKey)keyMap.get("public");
      channelPriKey = (RSAPrivateKey)keyMap.get("private");
      
      saveKeys(false);
      
      cert = new CertificateBuilder().
          build("DemoIssuer", channelPubKey, rootPriKey);
      saveCertificate("channel.cer", cert);
    }
    
    return cert;
  }
  
  /**
   * Generates the root key pair, saves it, and builds root.cer, passing the new root key pair as
   * both the subject key and the signing key. The pair overwrites the stored root keys.
   */
  public static X509Certificate issueRootCertificate() {    
    HashMap<String, Object> keyMap = null;
    
    try {
      keyMap = RsaUtil.generateKeyPair();
    } catch (NoSuchAlgorithmException e1) {
      e1.printStackTrace();
    }
    
    rootPubKey = (RSAPublicKey)keyMap.get("public");
    rootPriKey = (RSAPrivateKey)keyMap.get("private");
    
    saveKeys(true);
    
    X509Certificate cert = new CertificateBuilder().
        build("DemoIssuer", rootPubKey, rootPriKey);
    saveCertificate("root.cer", cert);
    
    return cert;
  }
  
  /* 认证之前需要初始化读取证书，公钥，私钥 */
  public static boolean initCertificates() {
    // Order matters here. loadKeys(true) sets rootPubKey before the channel and device
    // certificates are parsed, so both are checked against the stored root key, while root.cer
    // itself is not checked. The card's version string selects the device certificate file, and
    // devicePubKey comes from that certificate. Any missing piece returns false and leaves the
    // fields loaded so far in place.
    boolean ret = false;
    
    rootCert = loadRootCertificate();
    if (rootCert == null) {
      return ret;
    }
    
    if (loadKeys(true) == false) {
      return ret;
    }
    
    channelCert = loadChannelCertificate();
    if (channelCert == null) {
      return ret;
    }
    
    if (loadKeys(false) == false) {
      return ret;
    }
    
    String deviceSN = BluetoothCardManager.readCardVersion();
    if (deviceSN == null) {
      return ret;
    }
    
    deviceCert = loadDeviceCertificate(deviceSN);   
    if (deviceCert == null) {
      return ret;
    }
    
    devicePubKey = extractPublicKey(deviceCert);
    if (devicePubKey == null) {
      return ret;
    }
    
    ret = true;  
    
    return ret;
  }
  
  /**
   * Certificate-based mutual authentication. It sends the channel certificate and a terminal
   * random, then reads the card's certificate and verifies it against rootPubKey. It verifies S1
   * over both randoms, decrypts M1 with channelPriKey to get a 16-byte 3DES key, and sends F1 to
   * prove it holds that key. Returns true once the card accepts F1; the steps after that only
   * compute and log values.
   */
  public static boolean authenticateObuWithCert() {
    boolean ret = false;
    
    if (initCertificates() == false) {
      return ret;
    }
    
    /* Step1: 检查卡状态 */
    if (!CardOperator.isCardReady()) {
      return ret;
    }
    
    /* Step2: 读取卡随机数 */
    String cardRndStr = CardOperator.readRandom();
    
    byte[] cardRnd = HexUtils.hexToBytes(cardRndStr);    
    /* Service: 终端生成随机数 */
    long termRnd = new SecureRandom().nextLong();
    // Only the first 8 bytes come from the random long; the other 24 stay zero. All 32 bytes go to
    // the card and reappear in the S1 data and the F3 input.
    byte[] terminalRnd = new byte[32];
    
    /* 补齐32字节 */
    System.arraycopy(HexUtils.longToBytes(termRnd), 0, terminalRnd, 0, 8);
    
    /* Step3: 发送本地证书和本地随机数 */
    byte[] certBuf = null;
    
    try {
      certBuf = channelCert.getEncoded();
    } catch (CertificateEncodingException e) {
      e.printStackTrace();
    }   
    
    if (!CardOperator.internalAuthenticate((byte)1,
                                    HexUtils.bytesToHex(certBuf, 0, certBuf.length),
                                    HexUtils.bytesToHex(terminalRnd, 0, 32))) {
      return ret;
    }
    
    /* Step4: 读取OBU证书 */
    String devCertStr = CardOperator.readDeviceCert();
    
    /* 解析读到的证书 */
    deviceCert = parseCertificate(HexUtils.hexToBytes(devCertStr), rootPubKey);
    // The certificate read from the card replaces the one initCertificates loaded. It is accepted
    // only if its signature checks against rootPubKey.
    if (deviceCert == null) {
      return ret;
    }
    devicePubKey = extractPublicKey(deviceCert);
    
    if (devicePubKey == null) {
      return ret;
    }
    
    /* 读取签名S1和加密后的M1 */
    String S1 = CardOperator.readCardBlock1();
    String M1_encr = CardOperator.readCardBlock2();
    
    byte[] s1 = HexUtils.hexToBytes(S1);
    byte[] m1_encr = HexUtils.hexToBytes(M1_encr);
    
    /* 用OBU公钥验签S1 */
    byte[] desS1 = new byte[64];
    // The signed data holds the card random in bytes 0-31 and the terminal random in bytes 32-63.
    // cardRnd must decode to at least 32 bytes, or this copy throws.
    System.arraycopy(cardRnd, 0, desS1, 0, 32);
    System.arraycopy(terminalRnd, 0, desS1, 32, 32);
    HexUtils.log("authenObu: Rnd3 = " + HexUtils.bytesToHex(desS1, 0, 64));
    if (RsaVerifier.verify(devicePubKey, desS1, s1) == false) {
      HexUtils.log("authenObu: 终端公钥验证S1失败！");
      return ret;
    }
    
    /* 解密M1 */
    byte[] m1 = RsaUtil.decrypt(channelPriKey, m1_encr);
    int m1_len = m1.length;
    
    /* 找到0x00分隔符，之后为密钥 */
    int uc = 0;
    // Finds the first zero byte; after the increment, uc points at the start of the 16-byte key.
    // For example, m1 = 01 02 00 k0..k15 gives uc = 3. If there is no zero byte, uc ends at
    // m1_len+1 and the key copy below throws.
    while (uc < m1_len) {
      if (m1[uc] == 0x00) {
        break;
      }
      uc++;
    }
    uc++;
    
    /* 计算证书的SHA-1值H2,H3 */
    byte[] H2 = null;
    try {
      // H2 and H3 hash the to-be-signed part of each certificate, not the full DER with its
      // signature.
      H2 = new Sha1Hasher().hash(channelCert.getTBSCertificate());
    } catch (CertificateEncodingException e) {
      e.printStackTrace();
    }
    
    HexUtils.log("authenObu: H2 = " + HexUtils.bytesToHex(H2, 0, 20));
    
    byte[] H3 = null;
    try {
      H3 = new Sha1Hasher().hash(deviceCert.getTBSCertificate());
    } catch (CertificateEncodingException e) {
      e.printStackTrace();
    }
    
    HexUtils.log("authenObu: H3 = " + HexUtils.bytesToHex(H3, 0, 20));
    
    /* 计算哈希H4 */
    byte[] T1 = new byte[360];
    // T1 is 360 bytes: randoms at 0-63, H2 at 64-83, H3 at 84-103, S1 at 104-231 and encrypted M1
    // at 232-359. s1 and m1_encr must each hold at least 128 bytes.
    System.arraycopy(desS1, 0, T1, 0, 64);
    System.arraycopy(H2, 0, T1, 64, 20);
    System.arraycopy(H3, 0, T1, 84, 20);
    System.arraycopy(s1, 0, T1, 104, 128);
    System.arraycopy(m1_encr, 0, T1, 232, 128);
    HexUtils.log("authenObu: T1 = " + HexUtils.bytesToHex(T1, 0, 360));
    
    byte[] H4 = new Sha1Hasher().hash(T1);
    HexUtils.log("authenObu: H4 = " + HexUtils.bytesToHex(H4, 0, 20));
    
    /* 用M1中的密钥加密 */
    byte[] F1 = null;
    // D1 is H4 (20 bytes) followed by ASCII "SERVER" (6 bytes), 26 bytes in all. The "CLIENT" step
    // below reuses this buffer and overwrites both parts.
    byte[] H4_desIn = new byte[26];
    System.arraycopy(H4, 0, H4_desIn, 0, 20);
    System.arraycopy("SERVER".getBytes(), 0, H4_desIn, 20, 6);
    HexUtils.log("authenObu: D1 = " + HexUtils.bytesToHex(H4_desIn, 0, 26));
    
    byte[] desKeyBuf = new byte[16];
    // The 16 bytes after the separator form the 3DES key that F1, F2 and F3 all use.
    System.arraycopy(m1, uc, desKeyBuf, 0, 16);
    try {
      F1 = TripleDesCipher.encrypt(H4_desIn, desKeyBuf);
      HexUtils.log("authenObu: F1 = " + HexUtils.bytesToHex(F1, 0, F1.length));
    } catch (Exception e) {
      e.printStackTrace();
    }
    /* 卡验证F1 */
    if (CardOperator.verifyF1(HexUtils.bytesToHex(F1, 0, 20)) == false) {
      return ret;
    }
    
    System.arraycopy(H4, 0, H4_desIn, 0, 20);
    System.arraycopy("CLIENT".getBytes(), 0, H4_desIn, 20, 6);
    try {
      byte[] F2 = TripleDesCipher.encrypt(H4_desIn, desKeyBuf);
      HexUtils.log("authenObu: Check_F2 = " + HexUtils.bytesToHex(F2, 0, F2.length));
    } catch (Exception e) {
      e.printStackTrace();
    }

    /* 获取密钥信息 */
    String keyInfo = CardOperator.readKeyInfo();
    HexUtils.hexToBytes(keyInfo);
    
    // The F3 input is "KEY" at bytes 0-2, the card random at 3-34 and the terminal random at
    // 35-66, 67 bytes in all.
    byte[] F3_prim = new byte[67];
    System.arraycopy("KEY".getBytes(), 0, F3_prim, 0, 3);
    System.arraycopy(cardRnd, 0, F3_prim, 3, 32);
    System.arraycopy(terminalRnd, 0, F3_prim, 35, 32);
    byte[] F3 = null;
    try {
      F3 = TripleDesCipher.encrypt(F3_prim, desKeyBuf);
      HexUtils.log("authenObu: F3 = " + HexUtils.bytesToHex(F3, 0, F3.length));
    } catch (Exception e) {
      e.printStackTrace();
    }
 
    ret = true;
    
    return ret;
  }
  
  /**
   * Same flow as authenticateObuWithCert, but no certificates are exchanged: only the terminal
   * random goes to the card. S1 is checked with the devicePubKey that initCertificates took from
   * the stored certificate for this card's serial. H3 also hashes that stored certificate rather
   * than one read from the card.
   */
  public static boolean authenticateObuSession() {
    boolean ret = false;
    
    if (initCertificates() == false) {
      return ret;
    }
    
    /* Step1: 检查卡状态 */
    if (!CardOperator.isCardReady()) {
      return ret;
    }
    
    /* Step2: 读取卡随机数 */
    String cardRndStr = CardOperator.readRandom();
    
    byte[] cardRnd = HexUtils.hexToBytes(cardRndStr);
    
    /* Service: 终端生成随机数 */
    long termRnd = new SecureRandom().nextLong();
    byte[] terminalRnd = new byte[32];
    
    /* 补齐32字节 */
    System.arraycopy(HexUtils.longToBytes(termRnd), 0, terminalRnd, 0, 8);
    
    /* Step3: 发送本地随机数 */
    if (!CardOperator.internalAuthenticate((byte)1,
                                    HexUtils.bytesToHex(terminalRnd, 0, 32))) {
      return ret;
    }
    
    /* Step4: 读取卡签名S1、加密后的M1和离散因子 */
    String S1 = CardOperator.readCardBlock1();
    String M1_encr = CardOperator.readCardBlock2();
    CardOperator.readCardSeed();
    
    byte[] s1 = HexUtils.hexToBytes(S1);
    byte[] m1_encr = HexUtils.hexToBytes(M1_encr);
    
    /* 用卡公钥验签S1 */
    byte[] desS1 = new byte[64];
    // Same 64-byte layout as the certificate flow: card random first, then terminal random.
    System.arraycopy(cardRnd, 0, desS1, 0, 32);
    System.arraycopy(terminalRnd, 0, desS1, 32, 32);
    HexUtils.log("authenObu: Rnd3 = " + HexUtils.bytesToHex(desS1, 0, 64));
    if (RsaVerifier.verify(devicePubKey, desS1, s1) == false) {
      HexUtils.log("authenObu: 终端公钥验证S1失败！");
      return ret;
    }
    
    /* 解密M1 */
    byte[] m1 = RsaUtil.decrypt(channelPriKey, m1_encr);
    int m1_len = m1.length;
    
    /* 找到0x00分隔符，之后为密钥 */
    int uc = 0;
    // Same separator search: uc ends just past the first zero byte, where the 16-byte key starts.
    while (uc < m1_len) {
      if (m1[uc] == 0x00) {
        break;
      }
      uc++;
    }
    uc++;
    
    /* 计算证书的SHA-1值H2,H3 */
    byte[] H2 = null;
    try {
      H2 = new Sha1Hasher().hash(channelCert.getTBSCertificate());
    } catch (CertificateEncodingException e) {
      e.printStackTrace();
    }
    
    HexUtils.log("authenObu: H2 = " + HexUtils.bytesToHex(H2, 0, 20));
    
    byte[] H3 = null;
    try {
      H3 = new Sha1Hasher().hash(deviceCert.getTBSCertificate());
    } catch (CertificateEncodingException e) {
      e.printStackTrace();
    }
    
    HexUtils.log("authenObu: H3 = " + HexUtils.bytesToHex(H3, 0, 20));
    
    /* 计算哈希H4 */
    byte[] T1 = new byte[360];
    // Same 360-byte layout: randoms, H2, H3, S1 and encrypted M1 at offsets 0, 64, 84, 104 and
    // 232.
    System.arraycopy(desS1, 0, T1, 0, 64);
    System.arraycopy(H2, 0, T1, 64, 20);
    System.arraycopy(H3, 0, T1, 84, 20);
    System.arraycopy(s1, 0, T1, 104, 128);
    System.arraycopy(m1_encr, 0, T1, 232, 128);
    HexUtils.log("authenObu: T1 = " + HexUtils.bytesToHex(T1, 0, 360));
    
    byte[] H4 = new Sha1Hasher().hash(T1);
    HexUtils.log("authenObu: H4 = " + HexUtils.bytesToHex(H4, 0, 20));
    
    /* 用M1中的密钥加密 */
    byte[] F1 = null;
    byte[] H4_desIn = new byte[26];
    System.arraycopy(H4, 0, H4_desIn, 0, 20);
    System.arraycopy("SERVER".getBytes(), 0, H4_desIn, 20, 6);
    HexUtils.log("authenObu: D1 = " + HexUtils.bytesToHex(H4_desIn, 0, 26));
    
    byte[] desKeyBuf = new byte[16];
    System.arraycopy(m1, uc, desKeyBuf, 0, 16);
    try {
      F1 = TripleDesCipher.encrypt(H4_desIn, desKeyBuf);
      HexUtils.log("authenObu: F1 = " + HexUtils.bytesToHex(F1, 0, F1.length));
    } catch (Exception e) {
      e.printStackTrace();
    }
    /* 卡验证F1 */
    if (CardOperator.verifyF1(HexUtils.bytesToHex(F1, 0, 20)) == false) {
      return ret;
    }
    
    System.arraycopy(H4, 0, H4_desIn, 0, 20);
    System.arraycopy("CLIENT".getBytes(), 0, H4_desIn, 20, 6);
    try {
      byte[] F2 = TripleDesCipher.encrypt(H4_desIn, desKeyBuf);
      HexUtils.log("authenObu: Check_F2 = " + HexUtils.bytesToHex(F2, 0, F2.length));
    } catch (Exception e) {
      e.printStackTrace();
    }

    /* 获取密钥信息 */
    String keyInfo = CardOperator.readKeyInfo();
    HexUtils.hexToBytes(keyInfo);
    
    byte[] F3_prim = new byte[67];
    System.arraycopy("KEY".getBytes(), 0, F3_prim, 0, 3);
    System.arraycopy(cardRnd, 0, F3_prim, 3, 32);
    System.arraycopy(terminalRnd, 0, F3_prim, 35, 32);
    byte[] F3 = null;
    try {
      F3 = TripleDesCipher.encrypt(F3_prim, desKeyBuf);
      HexUtils.log("authenObu: F3 = " + HexUtils.bytesToHex(F3, 0, F3.length));
    } catch (Exception e) {
      e.printStackTrace();
    }
 
    ret = true;
    
    return ret;
  }
  
  /* 验证终端公私钥 */
  public static boolean verifyTerminalKey() {
    // Checks the card's key pair from the terminal side. It verifies S1 over the card's 8-byte
    // seed plus 16 bytes of card random with devicePubKey. It then packs two random 16-byte keys
    // and a 16-byte terminal random, encrypts them to devicePubKey, signs the ciphertext with
    // rootPriKey, and returns whether the card accepts both. Depends on initCertificates, which
    // also loads rootPriKey.
    boolean ret = false;
    
    if (initCertificates() == false) {
      return ret;
    }
    
    /* Step1: 检查卡状态 */
    if (!CardOperator.checkCardStatus()) {
      return ret;
    }
    
    /* Step2: 读取设备签名s1、随机数和离散因子 */
    byte[] terminalRnd;
    String S1 = CardOperator.readCardBlock1();
    String cardRndStr = CardOperator.readRandom();
    String cardSeed = CardOperator.readCardSeed();
    byte[] s1 = HexUtils.hexToBytes(S1);
    byte[] cardRnd = HexUtils.hexToBytes(cardRndStr);
    
    /* 用终端公钥验证S1 */    
    byte[] desS1 = new byte[24];
    // desS1 holds the seed in bytes 0-7 and the card random in bytes 8-23. The seed must decode to
    // at least 8 bytes and the random to at least 16.
    System.arraycopy(HexUtils.hexToBytes(cardSeed), 0, desS1, 0, 8);
    System.arraycopy(cardRnd, 0, desS1, 8, 16);
    if (RsaVerifier.verify(devicePubKey, desS1, s1) == false) {
      HexUtils.log("authenObu: 终端公钥验证S1失败！");
      return ret;
    }
    
    long termRnd = new SecureRandom().nextLong();
    /* 补齐16字节 */
    byte[] tmpRnd = new byte[16];
    // The first 8 bytes come from the random long and the last 8 stay zero.
    System.arraycopy(HexUtils.longToBytes(termRnd), 0, tmpRnd, 0, 8);
    terminalRnd = tmpRnd;
    
    /* 用终端公钥加密随机密钥，再用根私钥签名 */
    byte[] desM = new byte[48];
    byte[] keyStr1 = new byte[16];
    byte[] keyStr2 = new byte[16];
    new SecureRandom().nextBytes(keyStr1);
    new SecureRandom().nextBytes(keyStr2);
    // desM holds keyStr1 at 0-15, keyStr2 at 16-31 and the terminal random at 32-47, 48 bytes in
    // all.
    System.arraycopy(keyStr1, 0, desM, 0, 16);
    System.arraycopy(keyStr2, 0, desM, 16, 16);
    System.arraycopy(terminalRnd, 0, desM, 32, 16);
    
    byte[] M = RsaUtil.encrypt(devicePubKey, desM);
    String signRootServer = RsaVerifier.sign(rootPriKey, M);
    
    if (CardOperator.verifyAuthData(M, signRootServer)) {
      ret = true;
    }
    
    return ret;
  }
  
  /**
   * Parses DER bytes with the standard X.509 CertificateFactory and logs the validity dates,
   * subject, issuer and algorithm. When rootPubKey is non-null, it verifies the certificate
   * signature over the TBS bytes with that key and returns null on a mismatch. Any exception, such
   * as bad encoding, also yields null.
   */
  private static X509Certificate parseCertificate(byte[] buffer, RSAPublicKey rootPubKey) {
    X509Certificate cert = null;
    
    try {      
      /* 读取证书数据 */
      InputStream inputStream = new ByteArrayInputStream(buffer);        
     
      /* 生成一个证书对象并使用从输入流中读取的数据对它进行初始化  */   
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      cert = (X509Certificate) cf.generateCertificate(inputStream);
      
      inputStream.close();
      
      SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd");

      HexUtils.log("beforeDate:" + format.format(cert.getNotBefore()));
      HexUtils.log("afterDate:"+ format.format(cert.getNotAfter()));
      HexUtils.log("subject:"+ cert.getSubjectDN().getName());
      HexUtils.log("Issue:" + cert.getIssuerDN().getName());
      HexUtils.log("sigalg:" + cert.getSigAlgName());
     
      /* 提取签名 */
      byte[] sign = cert.getSignature(); 
      
      /* 提取签名的证书部分 */
      byte[] TBSCert = cert.getTBSCertificate();
      
      if (rootPubKey != null) {
        if(RsaVerifier.verify(rootPubKey, TBSCert, sign) == false)    {
          log("平台公钥验证证书失败！");
          cert = null;
        }
      }
      
    }
    catch(Exception e) {
      System.out.println("解析证书出错！");
      log("解析证书出错！");
      cert = null;
    }
   
    return cert;
  }
  
  /**
   * Turns a 128-byte modulus written as 256 hex characters into a key with the fixed exponent
   * 0x010001 (65537). A zero byte is placed before the modulus, giving 129 bytes. Null or any
   * other length returns null.
   */
  private static RSAPublicKey parsePublicKey(String pubKeyStr) {
    RSAPublicKey pubKey = null;
    if (pubKeyStr != null && pubKeyStr.length() == 256) {
      byte[] modulus = HexUtils.hexToBytes("00" + pubKeyStr);
      byte[] exponent = {0x01, 0x00, 0x01};
      pubKey = RsaUtil.buildPublicKey(modulus, exponent);
    }
   
    return pubKey;
  }
  
  /**
   * Selects card file fid, then writes a 2-byte length followed by the certificate DER in chunks
   * of at most 247 bytes, each at its byte offset. A 600-byte certificate becomes 1204 hex
   * characters, sent as 247 bytes at offset 0, 247 at 247 and 108 at 494. Returns false on a null
   * cert, a failed select, or any chunk not answered with 0x9000.
   */
  private static boolean writeCertFile(int fid, X509Certificate cert) {
    String[] recs = new String[2];
    int bytes = 0;
    byte[] fidBytes = HexUtils.intToTwoBytes(fid);
    HexUtils.log("readCer fileid = " + fid);
    
    if (cert == null) {
      return false;
    }
    
    recs[0] = "00A40000" + "02" + HexUtils.bytesToHex(fidBytes, 2, 2);
    bytes = BluetoothCardManager.sendRecordsSecure(1, recs);
    if (bytes == 0) {
      bytes = BluetoothCardManager.processResponses(1, recs);
      if (bytes == 0x9000) {
        
        byte[] buf = null;
        try {
          buf = cert.getEncoded();
        } catch (CertificateEncodingException e) {
          e.printStackTrace();
        }
        
        /* 写入字节数 */
        byte[] bytesBuf = HexUtils.intToTwoBytes(buf.length);
        
        String dataToWrite = HexUtils.bytesToHex(bytesBuf, 2, 2) + 
            HexUtils.bytesToHex(buf, 0, buf.length);
        int len = dataToWrite.length();
        int temp = len;
        int index = 0;
        // Lengths and offsets here count hex characters, two per byte, so 247 << 1 = 494. They are
        // halved back to bytes for the offset and length fields of each command.
        int readLen = 247 << 1;
        
        while(temp > 0) {
          /* 每次写入不超过247字节 */
          if (temp < readLen) {
            len = temp;
          }
          else {
            len = readLen;
          }
          
          System.out.println("len = " + len);
          System.out.println("index = " + index);
          System.out.println("temp = " + temp);
           
          byte[] fileOffset = HexUtils.intToTwoBytes(index >> 1);
          byte[] readBytes = HexUtils.intToOneByte(len >> 1);
          
          recs[0] = "00D6" + 
                    HexUtils.bytesToHex(fileOffset, 2, 2)+ 
                    HexUtils.bytesToHex(readBytes, 0, 1) + 
                    dataToWrite.substring(index, index + len);
          
          if (BluetoothCardManager.sendRecordsSecure(1, recs) != 0) {
            return false;
          }
          
          /* Send write order success, then process response code */
          bytes = BluetoothCardManager.processResponses(1, recs);
          if (bytes != 0x9000) {
            return false;
          }
          
          index += len;
          temp -= len;
        }   
        
        return true;
      }
    }  

    return false;
  }
  
  /**
   * Selects file fid and reads the first two bytes as a big-endian length. It then reads that many
   * bytes from offset 2 in chunks, dropping the last four hex characters of each response. The
   * result is the certificate hex without the length prefix, which matches writeCertFile's layout.
   * Any non-0x9000 answer returns null. A stored length of 0 also returns null after successful
   * exchanges; callers use getSw() == 0x9000 to treat that as an absent certificate.
   */
  private static String readCertFile(int fid) {
    String[] recs = new String[6];
    int bytes = 0;
    byte[] fidBytes = HexUtils.intToTwoBytes(fid);
    HexUtils.log("readCer fileid = " + fid);
    
    recs[0] = "00A40000" + "02" + HexUtils.bytesToHex(fidBytes, 2, 2);
    recs[1] = "00B0000002";
    
    bytes = BluetoothCardManager.sendRecordsSecure(2, recs);
    if (bytes == 0) {
      bytes = BluetoothCardManager.processResponses(2, recs);
      if(bytes == 0x9000) {
        
        String certReadStr = null;
        boolean  first = true;
        int index = 2;
        byte[] lenBytes = HexUtils.hexToBytes(recs[1]);
        // Masks both bytes so a sign-extended byte cannot corrupt the length. Bytes 02 58 give
        // 600.
        int fileLen = ((lenBytes[0] << 8) & 0xFF00) | (lenBytes[1] & 0xFF);
        
        HexUtils.log("cer total = " + fileLen);
        
        int len = 0;
        while(fileLen > 0) {
          /* 每次读取不超过120字节 */
          if (fileLen > 240/2) {
            len = 240/2;
          }
          else {
            len = fileLen;
          }
          
          byte[] fileOffset = HexUtils.intToTwoBytes(index);
          byte[] readBytes = HexUtils.intToOneByte(len);
          
          recs[0] = "00B0" + HexUtils.bytesToHex(fileOffset, 2, 2) + 
                    HexUtils.bytesToHex(readBytes, 0, 1);
          
          if (BluetoothCardManager.sendRecordsSecure(1, recs) == 0) {
            if(BluetoothCardManager.processResponses(1, recs) == 0x9000) {
              if (first == true){
                certReadStr = recs[0].substring(0, recs[0].length()-4);
                first = false;
              }
              else{
                certReadStr += recs[0].substring(0, recs[0].length()-4);
              }
            }
            else {
              return null;
            }
          }
          else {
            return null;
          }
          
          fileLen -= len;
          index += len;
        }     
        
        if (certReadStr != null) {
          HexUtils.log("get cer len = " + certReadStr.length());
        }
        
        return certReadStr;
      }
      else {
        return null;
      }
    }
    else {
      return null;
    }
  }

  /**
   * Reads two records of a key file: record 1 is the modulus hex, and record 2 ends with the
   * exponent. The record byte is (recordNo << 3) | 0x04, so 0x13 gives 0x9C and 0x14 gives 0xA4,
   * the values issueCard writes with. Record 2's first 250 hex characters (125 pad bytes) are
   * skipped. The modulus is returned only when the rest is exactly "010001".
   */
  private static String readPublicKeyRecord(byte recordNo) {
    String[] recs = new String[6];
    String pubKeyStr = null;
    String exponentStr = null;
    byte[] buf = new byte[]{(byte)((recordNo << 3) | 0x04), (byte)0x80};
    
    recs[0] = "00B201" + HexUtils.bytesToHex(buf, 0, 2);
    if (BluetoothCardManager.sendRecordsSecure(1, recs) == 0) {
      if(BluetoothCardManager.processResponses(1, recs) == 0x9000) {
        pubKeyStr = recs[0].substring(0, recs[0].length()-4);
      }
      else {
        return null;
      }
    }
    else {
      return null;
    }
    
    /* 读取公钥指数 */
    recs[0] = "00B202" + HexUtils.bytesToHex(buf, 0, 2);
    if (BluetoothCardManager.sendRecordsSecure(1, recs) == 0) {
      if(BluetoothCardManager.processResponses(1, recs) == 0x9000) {
        exponentStr = recs[0].substring(250, recs[0].length()-4);
        if (!exponentStr.equals("010001")) {
          pubKeyStr = null;
        }
      }
      else {
        pubKeyStr = null;
      }
    }
    else {
      pubKeyStr = null;
    }
    
    return pubKeyStr;
  }
  
  /**
   * Maps no 1, 2 and any other value to certificate files 0x1C, 0x1D, 0x1E and key records 0x14,
   * 0x15, 0x16. Returns 0x9000 for an absent certificate and 0 when every check passes. Returns -1
   * for a read error, a certificate not verified with caPubKey, a missing key record, or a modulus
   * not found in the certificate.
   */
  private static int checkChannelCertificate(RSAPublicKey caPubKey, int no) {
    int result = 0;
    int certFid;
    int keyRecordNo;
    
    if (no == 1) {
      certFid = 0x1C;
      keyRecordNo = 0x14;
    }
    else if (no == 2){
      certFid = 0x1D;
      keyRecordNo = 0x15;
    }
    else {
      certFid = 0x1E;
      keyRecordNo = 0x16;
    }
    
    /* 读取并验证渠道证书 */
    String readStr = readCertFile(certFid);
      
    if (readStr == null) {
      // A null read with status 0x9000 means the file was selected but is empty. That counts as
      // absent rather than as an error.
      if (BluetoothCardManager.getSw() == 0x9000) {
        log("渠道证书" + no +"不存在");
        return 0x9000;
      }
      return -1;
    }
    else {
      byte[] buf = HexUtils.hexToBytes(readStr);   
      X509Certificate cert = parseCertificate(buf, caPubKey);
    
      if (cert == null) {
        log("渠道证书" + no +"错误！");
        return -1;
      }
    }
    
    String readStr2 = readPublicKeyRecord((byte)keyRecordNo);
    if (readStr2 == null) {
      if (BluetoothCardManager.getSw() == 0x6A83) {
        log("渠道证书" + no +"不存在");
        return -1;
      }
      return -1;
    }
    
    // A plain text search: the modulus hex must appear verbatim somewhere in the certificate hex.
    if (readStr.indexOf(readStr2) < 0) {
      log("渠道证书" + no +"与渠道公钥比对失败");
      return -1;
    }
    
    return result;
  }
  
  /**
   * Takes the 16 characters after the first "CN=" in the subject name, so "CN=0123456789ABCDEF,
   * O=X" gives "0123456789ABCDEF". Returns null when there is no "CN=", and throws
   * StringIndexOutOfBoundsException when fewer than 16 characters follow.
   */
  private static String extractSerialNumber(X509Certificate cert) {
    String sn = null;
    String snKey = "CN=";

    String temp = cert.getSubjectDN().getName();
    
    int offset = temp.indexOf(snKey);
    if (offset < 0) {
      return null;
    }
    
    sn = temp.substring(offset+snKey.length(), offset+snKey.length()+16);
    log("终端证书SN：" + sn);
    
    return sn;
  }
  
  /**
   * Checks an issued card and stops at the first failure. The checks run in order: directory
   * selection, CA key record 0x13 against CA certificate 0x1A, and channel certificates 1-3
   * against the CA key. Device certificate 0x1B is then checked against key record 0x12 and the
   * card serial, and a fixed random must survive a sign-then-decrypt round trip. Returns 0 on
   * success, the card's code for a failed exchange, or -1 for a failed check.
   */
  public static int initCard() {
    int bytes = 0;
    String[] recs = new String[6];
    
    // Clears the log so that logBuffer reports only this run.
    logBuffer.delete(0, logBuffer.length());
    
    /* Step1: 进入3F00目录 */
    recs[0] = "00A40000" + "02" + "3F00";
    recs[1] = "00B0950018";
    bytes = BluetoothCardManager.sendRecordsSecure(2, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(2, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    else {
      HexUtils.log("进入3F00目录成功！读取15文件成功！");
    }
    
    /* Step1.1: 进入DF0A目录 */
    recs[0] = "00A40000" + "02" + "DF0A";
    bytes = BluetoothCardManager.sendRecordsSecure(1, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(1, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    else {
      HexUtils.log("进入DF0A目录成功！");
    }    
    
    /* Step2: 校验CA公钥是否存在 */
    String caPubKeyStr = readPublicKeyRecord((byte)0x13);
    if (caPubKeyStr == null) {
      // Both branches return -1; the 0x6A83 test only decides whether the missing-key message is
      // logged.
      if (BluetoothCardManager.getSw() == 0x6A83) {
        log("CA公钥不存在");
        return -1;
      }
      return -1;
    }
    
    /* Step3: 校验CA证书是否存在 */
    String readStr = readCertFile(0x1A);
      
    if (readStr == null) {
      // A missing CA certificate is fatal here, unlike a missing channel certificate.
      if (BluetoothCardManager.getSw() == 0x9000) {
        log("CA证书不存在");
        return -1;
      }
      return -1;
    }
    
    /* CA证书和CA公钥模是否一致 */
    if (readStr.indexOf(caPubKeyStr) < 0) {
      log("CA证书和CA公钥比对失败");
      return -1;
    }
    else {
      log("CA证书和CA公钥比对成功！");
    }
    
    /* 设置CA公钥 */
    RSAPublicKey caPubKey = parsePublicKey(caPubKeyStr);
    
    /* Step4: 校验渠道证书1-3是否解密成功并与公钥匹配，公钥存在 */
    int chRet = checkChannelCertificate(caPubKey, 1);
    // 0 means the certificate verified, 0x9000 means it is absent and is tolerated, and anything
    // else aborts.
    if (chRet == 0 || chRet == 0x9000) {
      if (chRet == 0) {
        log("渠道证书1验证成功！");
      }
    }
    else {
      return -1;
    }
    
    chRet = checkChannelCertificate(caPubKey, 2);
    if (chRet == 0 || chRet == 0x9000) {
        if (chRet == 0) {
          log("渠道证书2验证成功！");
        }
    }
    else {
      return -1;
    }

    chRet = checkChannelCertificate(caPubKey, 3);
    if (chRet == 0 || chRet == 0x9000) {
        if (chRet == 0) {
          log("渠道证书3验证成功！");
        }
    }
    else {
      return -1;
    }

    /* Step6: 终端公私钥验证 */
    
    /* Step6.1: 校验终端证书解密是否成功并与公钥匹配，公钥存在 */
    readStr = readCertFile(0x1B);
    
    if (readStr == null) {
      if (BluetoothCardManager.getSw() == 0x9000) {
        log("终端证书不存在");
        return -1;
      }
      return -1;
    }
    
    byte[] buf = HexUtils.hexToBytes(readStr);
    X509Certificate cert = parseCertificate(buf, caPubKey);
    if (cert == null) {
      log("设备证书错误！");
      return -1;
    }
    
    String readStr2 = readPublicKeyRecord((byte)0x12);
    if (readStr2 == null) {
      if (BluetoothCardManager.getSw() == 0x6A83) {
        log("终端公钥不存在");
        return -1;
      }
      return -1;
    }
    
    if (readStr.indexOf(readStr2) < 0) {
      log("设备证书和设备公钥比对失败");
      return -1;
    }
    else {
      log("设备证书验证成功！");
    }
    
    /* Step6.2: 检验证书SN和访问SN是否match */
    String sn = BluetoothCardManager.readCardVersion();
    if (sn == null) {
      log("终端SN读取失败");
      return -1;
    }
    HexUtils.log("设备SN：" + sn);
    
    String cardSN = extractSerialNumber(cert);
    // The card's version string must equal the 16 characters after CN= in the device certificate
    // read from 0x1B.
    if (!sn.equals(cardSN)) {
      log("设备SN校验失败");
      return -1;
    }
    else {
      log("设备SN校验正确！");
    }
    
    /* Step6.3: 设备公私钥验证 */
    String randKey = "1122334455667788";        
    recs[0] = "80C60012" + "08" + randKey;
    bytes = BluetoothCardManager.sendRecordsSecure(1, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(1, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    String obuSignRand = recs[0].substring(0, recs[0].length()-4);
    
    /* 校验PIN后将卡返回的结果送回卡解密，结果应与随机数一致 */
    String signRand = "0020000006080906050303";
    recs[0] = signRand;
    recs[1] = "80C80011" + "80" + obuSignRand;
    bytes = BluetoothCardManager.sendRecordsSecure(2, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(2, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    // Compared as text, so the card must return exactly the 16 hex characters of randKey, in the
    // same case.
    readStr = recs[1].substring(0, recs[1].length()-4);
    
    if (!randKey.equals(readStr)) {
      log("终端公私钥加解密失败！");
      return -1;
    }
    else {
      log("终端公私钥加解密成功！");
    }
    
    return 0;
  }
      
  /**
   * Full issuance. It creates new root and channel key pairs and certificates, replacing the
   * stored ones, then authenticates to the card. It rebuilds the card's master file and DF0A
   * application with keys and empty key and certificate files, and issues a device certificate
   * from the card's own key. Last, it writes the root and channel moduli and the root, channel and
   * device certificates. Returns 0 on success, -1 on certificate failures, or the first failing
   * code from the card.
   */
  public static int issueCard(String sn) {
    String[] recs = new String[6];
    int result = -1;
    int bytes = 0;
    
    rootCert = issueRootCertificate();
    if (rootCert == null) {
      return result;
    }
    
    channelCert = issueChannelCertificate();
    if (channelCert == null) {
      return result;
    }
    
    System.out.println("IssuedReader:进入3F00目录,取随机数");
    /* Step1: 进入3F00目录，取随机数 */
    recs[0] = "00A40000" + "02" + "3F00";
    recs[1] = "0084000008";
    bytes = BluetoothCardManager.sendRecordsSecure(2, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(2, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    System.out.println("IssuedReader:外部认证");
    /* Step2: 发外部认证指令，3F00目录下 */
    String RandKey = recs[1].substring(0, 16);
    String Key = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
    String Mac = MacCalculator.calculateMac((byte) 0x00, (byte) 0x00, RandKey, Key);
    recs[0] = "00820000" + "08" + Mac;
    bytes = BluetoothCardManager.sendRecordsSecure(1, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(1, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    System.out.println("IssuedReader:擦除MF,创建KEY文件,装载主控密钥");
    /* Step3: 擦除MF目录，创建KEY文件，装载主控密钥 */
    final int retry_times = 3;
    // Up to three tries. bytes keeps the last attempt's result, so a send failure or bad status on
    // the third try is returned by the check below.
    for (int i=0; i<retry_times; i++) {
      recs[0] = "800E000000";
      recs[1] = "80E00000" + "073F007001FAFFFF";
      recs[2] = "80D40100" + "15" + "F9F0FAAA88" + Key;
      recs[3] = "80E00015" + "072800" + "40F0FAFFFF";
      bytes = BluetoothCardManager.sendRecordsSecure(4, recs);
      if (bytes == 0) {
        bytes = BluetoothCardManager.processResponses(4, recs);
        if (bytes == 0x9000) {
          break;
        }
      }
    }
    
    if (bytes != 0x9000) {
      return bytes;
    }
    
    System.out.println("IssuedReader:写发行基本数据文件");
    /* Step4: 写发行基本数据文件，0x15 */
    recs[0] = "00D69500" + "18" + new DataFileBuilder().build();
    System.out.println(recs[0]);
    bytes = BluetoothCardManager.sendRecordsSecure(1, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(1, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    System.out.println("IssuedReader:创建DF0A,装载密钥");
    /* Step5: 创建DF0A应用，选择该DF并装载密钥 */
    recs[0] = "80E0" + "DF0A" + "16382000" + "FAFA" + "95FFFF" +
              "314554432E5359532E4444463041";
    recs[1] = "00A40000" + "02" + "DF0A";
    recs[2] = "80E00000" + "073F007001FAFFFF";
    recs[3] = "80D40100" + "15" + "F9F0FAAA88" + Key;
    recs[4] = "80D40100" + "15" + "F6F0FAAA88" + Key;
    recs[5] = "80D40100" + "0B" + "FAF0EFAA88" + "080906050303";
    bytes = BluetoothCardManager.sendRecordsSecure(6, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(6, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    System.out.println("IssuedReader:创建文件");
    /* Step6: 创建公钥文件 */
    recs[0] = "80E00011" + "07290540" + "F0FA7FFF";
    recs[1] = "80E00012" + "07290280" + "F0FAFFFF";
    recs[2] = "80E00013" + "07290280" + "F0FAFFFF";
    recs[3] = "80E00014" + "07290280" + "F0FAFFFF";
    recs[4] = "80E00015" + "07290280" + "F0FAFFFF";
    recs[5] = "80E00016" + "07290280" + "F0FAFFFF";
    bytes = BluetoothCardManager.sendRecordsSecure(6, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(6, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    /* 创建证书文件 */
    recs[0] = "80E0001A" + "07280400" + "F0FAFFFF";
    recs[1] = "80E0001B" + "07280400" + "F0FAFFFF";
    recs[2] = "80E0001C" + "07280400" + "F0FAFFFF";
    recs[3] = "80E0001D" + "07280400" + "F0FAFFFF";
    recs[4] = "80E0001E" + "07280400" + "F0FAFFFF";
    bytes = BluetoothCardManager.sendRecordsSecure(5, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(5, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    // Runs only after the files exist, because issueDeviceCertificate asks the card for its public
    // key.
    deviceCert = issueDeviceCertificate(sn);
    if (deviceCert == null) {
      return -1;
    }
    
    System.out.println("IssuedReader:写平台公钥文件0x13");
    /* Step7: 写平台公钥文件， */
    byte[] pad = new byte[125];
    HexUtils.fillRandom(pad, 125);
    // BigInteger.toByteArray adds a leading zero byte when the modulus's top bit is set, so
    // skipping index 0 and taking 128 bytes gives the modulus of a 1024-bit key.
    recs[0] = "00DC019C" + "80" + HexUtils.bytesToHex(rootPubKey.getModulus().toByteArray(), 1, 128);
    recs[1] = "00DC029C" + "80" + HexUtils.bytesToHex(pad, 0, 125) + "010001";
    bytes = BluetoothCardManager.sendRecordsSecure(2, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(2, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    System.out.println("IssuedReader:装载平台证书0x1A");
    /* Step8: 装载平台证书 */
    if (!writeCertFile(0x1A, rootCert)) {
      return result;
    }
    
    System.out.println("IssuedReader:写渠道公钥文件0x14");
    /* Step9: 写渠道公钥文件 */
    recs[0] = "00DC01A4" + "80" + HexUtils.bytesToHex(channelPubKey.getModulus().toByteArray(), 1, 128);
    recs[1] = "00DC02A4" + "80" + HexUtils.bytesToHex(pad, 0, 125) + "010001";
    bytes = BluetoothCardManager.sendRecordsSecure(2, recs);
    if (bytes != 0) {
      return bytes;
    }
    
    bytes = BluetoothCardManager.processResponses(2, recs);
    if (bytes != 0x9000) {
      return bytes;
    }
    
    System.out.println("IssuedReader:装载平台证书0x1A");
    /* Step10: 装载渠道证书 */
    if (!writeCertFile(0x1C, channelCert)) {
      return result;
    }
    
    System.out.println("IssuedReader:装载设备证书0x1B");
    /* Step11: 装载设备证书 */
    if (!writeCertFile(0x1B, deviceCert)) {
      return result;
    }
    
    result = 0;
    
    return result;
  }
}
