/*
 * Copies card data loaded through BluetoothCardManager into the caller's CardInformation and
 * CreditInfo objects. writeCard fills a CardData with loadCardInfo and, on a 0 result, copies its
 * fields and derives a validity flag from the current date. fillCardInfo splits the string from
 * getLoadMac1 into fixed-width fields, and fillCardNumber stores the result of writeCreditCard.
 * The fill methods return 0 or -1; writeCard returns -1 for null or loadCardInfo's own code.
 */
package com.lannovio.bluetooth.manage;

import etc.obu.data.CardInformation;
import etc.obu.data.CreditInfo;

public class CardWriter
{
    /**
     * Any exception is printed and swallowed, so setters called before it keep their values and
     * the rest stay unchanged.
     */
    private static void writeCardFields(CardData cardData, CardInformation cardInfo)
    {
        try {
            cardInfo.setCardNumber(cardData.cardNumber);
            cardInfo.setBalance(cardData.balance);
            cardInfo.setNetworkId(cardData.networkId);
            cardInfo.setCardType(cardData.cardType);
            cardInfo.setCardVersion(cardData.cardVersion);
            cardInfo.setIssuer(cardData.issuer);

            // Dates are compared as numbers from DateUtils.toNumber. Flag 1 means today is before
            // startDate or after endDate; 0 means it is within the range, with both ends
            // inclusive.
            int datetime = etc.obu.util.DateUtils.toNumber(etc.obu.util.TimeUtils.formatNow(""));
            if (datetime < etc.obu.util.DateUtils.toNumber(cardData.startDate)
                || datetime > etc.obu.util.DateUtils.toNumber(cardData.endDate))
                cardInfo.setValidityFlag(1);
            else
                cardInfo.setValidityFlag(0);
            cardInfo.setStartDate(cardData.startDate);
            cardInfo.setEndDate(cardData.endDate);

            cardInfo.setPlateNumber(cardData.plateNumber);
            cardInfo.setUserType(cardData.userType);
            cardInfo.setPlateColor(cardData.plateColor);

            cardInfo.setVehicleType(cardData.vehicleType);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static int writeCard(CardInformation cardInfo)
    {
        if (cardInfo == null)
            return -1;
        int ret = 0;
        CardData cardData = new CardData();
        ret = BluetoothCardManager.loadCardInfo(cardData);
        if (ret == 0)
            writeCardFields(cardData, cardInfo);
        return ret;
    }

    public static int fillCardInfo(int cardType, String date, String users, String nodeId,
        String money, CreditInfo execCardInfo)
    {
        int success = 0;
        String value = BluetoothCardManager.getLoadMac1(cardType, date, users, nodeId, money);
        // Needs at least 32 characters, cut as 8 balance, 4 online sequence, 2 key version, 2
        // algorithm id, 8 random and 8 mac1; anything after 32 is ignored.
        if (value != null && value.length() >= 32) {
            execCardInfo.setBalance(value.substring(0, 8));
            execCardInfo.setOnlineSequence(value.substring(8, 12));
            execCardInfo.setKeyVersion(value.substring(12, 14));
            execCardInfo.setAlgorithmId(value.substring(14, 16));
            execCardInfo.setRandom(value.substring(16, 24));
            execCardInfo.setMac1(value.substring(24, 32));
        } else {
            success = -1;
        }
        return success;
    }

    public static int fillCardNumber (String malice, CreditInfo execCardInfo)
    {
        int success = -1;
        // Null or empty input returns -1 without calling writeCreditCard, and a null or empty
        // result also gives -1.
        if (malice == null || malice.length() == 0)
            return success;
        String value = BluetoothCardManager.writeCreditCard(malice);
        if (value != null && value.length() != 0) {
            execCardInfo.setCreditResult(value);
            success = 0;
        }
        return success;
    }
}
