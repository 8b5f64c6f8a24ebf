package com.zenlavia.libuuid.net;

/**
 * return_msg of the GetUUIDCmd reply.
 */
class GetUUIDCmd$ResponseStructure$ReturnMsg {
    public String apuuid;

    public String getApuuid() {
        return this.apuuid;
    }
}
