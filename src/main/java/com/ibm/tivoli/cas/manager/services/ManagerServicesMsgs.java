/*
 * Supplies the base message texts for the agent manager services as a ListResourceBundle with no
 * locale suffix. Each public key constant holds a string equal to its own name, and that string is
 * the first column of one row in the private CONTENTS table, paired with the text. getContents
 * hands that table to ListResourceBundle, which loads it on the first lookup and answers getString
 * and getObject from its own map. Callers fetch a text by constant and then fill its {n}
 * placeholders, so the constant, its row and each call site must agree on the key spelling and the
 * argument order.
 */
package com.ibm.tivoli.cas.manager.services;

import java.util.ListResourceBundle;

/**
 * Keys are case-sensitive. A key with no row here makes ResourceBundle.getString throw
 * MissingResourceException, unless a parent bundle supplies it.
 */
public class ManagerServicesMsgs extends ListResourceBundle {
    
    /**
     * This notice is a plain constant, not a CONTENTS row, so no bundle lookup ever returns it.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Systems " +
        "Tivoli Common Agent Manager " +
        "CTGEM " +
        "(C) Copyright Acme Systems 2003, 2004. " +
        "All Rights Reserved " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Systems.";
        
    /**
     * The fully qualified name is the base name ResourceBundle.getBundle expects for this bundle.
     * It is a literal rather than derived from the class, so renaming or moving the class means
     * editing it by hand.
     */
    public static final String CLASS_NAME     = 
        "com.ibm.tivoli.cas.manager.services.ManagerServicesMsgs";
                
    /**
     * Its text takes no arguments. Formatting it returns the text unchanged.
     */
    public static final String ERROR_LOADING_AGENT_MANAGER_CONFIGURATION = "ERROR_LOADING_AGENT_MANAGER_CONFIGURATION";
    
    /**
     * The text takes one argument, {0}, the class name of the listener that failed to load. The
     * next four constants follow the same pattern.
     */
    public static final String FAILURE_LOADING_AGT_CERT_REQUEST_LISTENER = 
        "FAILURE_LOADING_AGT_CERT_REQUEST_LISTENER";
        
    /**
     * Takes {0}, the listener class name.
     */
    public static final String FAILURE_LOADING_MGR_CERT_REQUEST_LISTENER = 
        "FAILURE_LOADING_MGR_CERT_REQUEST_LISTENER";
        
    /**
     * Takes {0}, the listener class name.
     */
    public static final String FAILURE_LOADING_MGR_CERT_ISSUED_LISTENER = 
        "FAILURE_LOADING_MGR_CERT_ISSUED_LISTENER";
        
    /**
     * Takes {0}, the listener class name.
     */
    public static final String FAILURE_LOADING_AGT_CERT_ISSUED_LISTENER = 
        "FAILURE_LOADING_AGT_CERT_ISSUED_LISTENER";
        
    /**
     * Takes {0}, the listener class name.
     */
    public static final String FAILURE_LOADING_CONFIG_UPDATE_LISTENER = 
        "FAILURE_LOADING_CONFIG_UPDATE_LISTENER";
        
    /**
     * Takes {0}, the DN of the rejected certificate, and {1}, the DN of the revoked one. Embedded
     * newlines split the output across three lines, and each DN is wrapped in double quotes, which
     * MessageFormat treats as ordinary characters.
     */
    public static final String CERT_RENEWAL_REJECTED_CERT_REVOKED = 
        "CERT_RENEWAL_REJECTED_CERT_REVOKED";
        
    /**
     * Takes {0}, the DN of the rejected certificate.
     */
    public static final String CERT_RENEWAL_REJECTED_NO_TRUST_PATH = 
        "CERT_RENEWAL_REJECTED_NO_TRUST_PATH";
        
    /**
     * A warning ('W' code), because the renewal still went ahead. Takes {0}, the renewed
     * certificate's DN.
     */
    public static final String RENEW_CERT_NOT_IN_REGISTRY = 
        "RENEW_CERT_NOT_IN_REGISTRY";
        
    /**
     * Takes {0}, the key type, then {1}, the algorithm. Swapping them produces a misleading
     * sentence, not an error.
     */
    public static final String ERROR_CREATING_KEY_PAIR = 
        "ERROR_CREATING_KEY_PAIR";
        
    /**
     * No arguments.
     */
    public static final String ERROR_OPENING_CA_ROOT_PRIVATE_KEY =
        "ERROR_OPENING_CA_ROOT_PRIVATE_KEY";
        
    /**
     * No arguments.
     */
    public static final String CA_NOT_INITIALIZED = 
        "CA_NOT_INITIALIZED";
        
    /**
     * No arguments.
     */
    public static final String DB_SERIAL_NUMBER_ERROR =
        "DB_SERIAL_NUMBER_ERROR";
        
    /**
     * Takes {0}, the WSDL file that was not found.
     */
    public static final String WSDL_FILE_NOT_FOUND = 
        "WSDL_FILE_NOT_FOUND";
        
    /**
     * Takes {0}, the WSDL file that could not be loaded.
     */
    public static final String ERROR_LOADING_WSDL_FILE = 
        "ERROR_LOADING_WSDL_FILE";

    /**
     * No arguments. The text itself tells the client to retry over HTTPS.
     */
    public static final String SECURE_CONNECTION_REQUIRED = 
        "SECURE_CONNECTION_REQUIRED";

    /**
     * Takes {0}, the name of the null parameter.
     */
    public static final String PARAMETER_CANNOT_BE_NULL = 
        "PARAMETER_CANNOT_BE_NULL";

    /**
     * No arguments.
     */
    public static final String CLIENT_AUTHENTICATION_REQUIRED = 
        "CLIENT_AUTHENTICATION_REQUIRED";

    /**
     * No arguments.
     */
    public static final String HTTP_INTERNAL_SERVER_ERROR = 
        "HTTP_INTERNAL_SERVER_ERROR";
    
    /**
     * Takes {0}, the operating system GUID, and {1}, the component ID.
     */
    public static final String REGISTRATION_REJECTED_DUPLICATE = "REGISTRATION_REJECTED_DUPLICATE";
    
    /**
     * Takes {0}, where the request came from, inserted without quotes.
     */
    public static final String REGISTRATION_REJECTED_BAD_PASSWORD = "REGISTRATION_REJECTED_BAD_PASSWORD";
    
    /**
     * No arguments.
     */
    public static final String AGENT_MANAGER_INSTANCE_ERROR = "AGENT_MANAGER_INSTANCE_ERROR";
    
    /**
     * No arguments.
     */
    public static final String DB_CONNECTION_ERROR = "DB_CONNECTION_ERROR";
    
    /**
     * Takes {0}, the operating system GUID, and {1}, the component ID, in the same order as
     * REGISTRATION_REJECTED_DUPLICATE.
     */
    public static final String FAILED_TO_STORE_AGENT = "FAILED_TO_STORE_AGENT";
    
    /**
     * Takes {0}, the serial number, and {1}, the DN. If the serial number is passed as a number
     * rather than a String, MessageFormat applies the locale's grouping, so 123456 prints as
     * 123,456 in an English locale.
     */
    public static final String FAILED_TO_STORE_CERTIFICATE = "FAILED_TO_STORE_CERTIFICATE";
    
    /**
     * Takes {0}, the unrecognized certificate format.
     */
    public static final String UNKNOWN_CLIENT_CERTIFICATE_FORMAT = "UNKNOWN_CLIENT_CERTIFICATE_FORMAT";
    
    /**
     * No arguments.
     */
    public static final String FAILED_TO_STORE_CONFIG_UPDATE = "FAILED_TO_STORE_CONFIG_UPDATE";
    
    /**
     * Takes {0}, the alias of the root certificate in the keystore.
     */
    public static final String CANT_LOAD_CA_ROOT_CERTIFICATE = "CANT_LOAD_CA_ROOT_CERTIFICATE";
    
    /**
     * No arguments.
     */
    public static final String INCOMPLETE_ID_ERROR = "INCOMPLETE_ID_ERROR";
    
    /**
     * Takes {0}, the port implementation class.
     */
    public static final String FAILURE_LOADING_WSDL_PORT_IMPLEMENTATION = "FAILURE_LOADING_WSDL_PORT_IMPLEMENTATION";
    
    /**
     * No arguments.
     */
    public static final String PREVIOUS_AUTH_INIT_FAILED = "PREVIOUS_AUTH_INIT_FAILED";
    
    /**
     * No arguments.
     */
    public static final String AUTH_INIT_FAILED_NO_MANAGER = "AUTH_INIT_FAILED_NO_MANAGER";
    
    /**
     * Takes {0}, the missing file.
     */
    public static final String AUTH_INIT_FAILED_NO_CONFIG_FILE = "AUTH_INIT_FAILED_NO_CONFIG_FILE";
    
    /**
     * No arguments. The text names AgentManager.properties itself.
     */
    public static final String AUTH_INIT_FAILED_PARSE_ERROR = "AUTH_INIT_FAILED_PARSE_ERROR";
    
    /**
     * A warning ('W' code). Takes {0}, the file that could not be written.
     */
    public static final String FAILED_TO_STORE_AGENT_MGR_ID = "FAILED_TO_STORE_AGENT_MGR_ID";
    
    /**
     * No arguments.
     */
    public static final String AGT_REGISTRATION_PW_NOT_DEFINED = "AGT_REGISTRATION_PW_NOT_DEFINED";
    
    /**
     * Takes {0}, the component ID of the manager that gave no type.
     */
    public static final String NO_MGR_TYPE = "NO_MGR_TYPE";
    
    /**
     * Takes four arguments; the existing note on CONTENTS describes them. The output breaks onto
     * new lines before the registration ID and before the manager type.
     */
    public static final String MGR_REG_REJECTED = "MGR_REG_REJECTED";
    
    /**
     * Takes {0}, the OS GUID, {1}, the component ID, and {2}, the IP address.
     */
    public static final String AGT_REG_SUCCESS = "AGT_REG_SUCCESS";
    
    /**
     * Takes four arguments: OS GUID, component ID, feature name, then IP address. The IP is {3}
     * here but {2} in AGT_REG_SUCCESS, so arguments cannot be reused between the two without
     * shifting them.
     */
    public static final String MGR_REG_SUCCESS = "MGR_REG_SUCCESS";
    
    /**
     * Takes {0}, the serial number, and {1}, the DN. Grouping applies to a numeric serial just as
     * in FAILED_TO_STORE_CERTIFICATE.
     */
    public static final String RENEW_SUCCESS = "RENEW_SUCCESS";
    /**
     * Takes {0}, the serial number, inserted without quotes.
     */
    public static final String REVOKE_SN_SUCCESS = "REVOKE_SN_SUCCESS";
    /**
     * Takes {0}, the managed element GUID of the component.
     */
    public static final String REVOKE_COMPONENT_SUCCESS = "REVOKE_COMPONENT_SUCCESS";
    /**
     * Takes {0}, the operating system GUID.
     */
    public static final String REVOKE_OS_SUCCESS = "REVOKE_OS_SUCCESS";
    
    /**
     * Takes {0}, the exception, {1}, the query, and {2}, the detail level. MessageFormat inserts a
     * non-numeric, non-date object through its toString, so an exception shows as its class name
     * and message.
     */
    public static final String FAILURE_EXECUTING_QUERY = "FAILURE_EXECUTING_QUERY";
    
    /**
     * Takes {0}, the user ID, {1}, the IP address of the last failed attempt, and {2}, the number
     * of seconds until the ID is re-enabled. An Integer 3600 for {2} prints as 3,600 in an English
     * locale; passing a String keeps the digits as given.
     */
    public static final String MGR_REGISTION_ID_LOCKOUT = "MGR_REGISTION_ID_LOCKOUT";
    
    /**
     * Takes {0}, the re-enabled user ID, printed in quotes.
     */
    public static final String MGR_REGISTION_ID_RESET = "MGR_REGISTION_ID_RESET";
    
    /**
     * No arguments.
     */
    public static final String ERROR_LOADING_AGENT_MANAGER_PROPERTIES = "ERROR_LOADING_AGENT_MANAGER_PROPERTIES";
    
    /**
     * Takes {0}, the exception. Like the other exception-carrying texts below, its text ends in a
     * space after the placeholder.
     */
    public static final String KEY_FILE_ERROR = "KEY_FILE_ERROR";
    
    /**
     * Takes {0}, the exception raised while updating the properties file.
     */
    public static final String ERROR_UPDATING_AGENT_MANAGER_PROPERTIES = "ERROR_UPDATING_AGENT_MANAGER_PROPERTIES";
    
    /**
     * Takes {0}, the exception raised during encryption.
     */
    public static final String ERROR_ENCRYPTING_USERS_PASSWORD = "ERROR_ENCRYPTING_USERS_PASSWORD";
    
    /**
     * Takes {0}, the exception.
     */
    public static final String ERROR_UPGRADING_AUTH_XML = "ERROR_UPGRADING_AUTH_XML";
    
    /**
     * Takes {0}, the exception.
     */
    public static final String ERROR_ADDING_USER_TO_AUTH_XML = "ERROR_ADDING_USER_TO_AUTH_XML";
    
    /**
     * Takes {0}, the exception.
     */
    public static final String ERROR_REMOVING_USER_FROM_AUTH_XML = "ERROR_REMOVING_USER_FROM_AUTH_XML";
    
    /**
     * Takes {0}, the command name, and {1}, the exception. If a caller passes only one argument,
     * MessageFormat leaves {1} in the output literally.
     */
    public static final String UPDATEPW_GENERIC_ERROR = "UPDATEPW_GENERIC_ERROR";
    
    /**
     * No arguments.
     */
    public static final String GENERIC_SYNTAX = "GENERIC_SYNTAX";
    
    /**
     * No arguments. The text states the expected command syntax.
     */
    public static final String ENCRYPT_PW_SYNTAX = "ENCRYPT_PW_SYNTAX";
    
    /**
     * No arguments. The text states the expected command syntax.
     */
    public static final String ENCRYPT_AMPROPS_SYNTAX = "ENCRYPT_AMPROPS_SYNTAX";
    
    /**
     * No arguments. The text lists the command's positional arguments in order.
     */
    public static final String AUTHXML_ADDUSER_SYNTAX = "AUTHXML_ADDUSER_SYNTAX";
    
    /**
     * No arguments.
     */
    public static final String AUTHXML_REMOVEUSER_SYNTAX = "AUTHXML_REMOVEUSER_SYNTAX";
    
    /**
     * Takes {0}, the exception raised while retrieving the key.
     */
    public static final String AUTH_INIT_KEY_FAILED = "AUTH_INIT_KEY_FAILED";
    
    /**
     * Takes {0}, the exception.
     */
    public static final String AUTH_ENCRYPT_ERROR = "AUTH_ENCRYPT_ERROR";
    
    /**
     * Takes {0}, the exception.
     */
    public static final String AGT_REGISTRATION_PW_ENCRYPTION_ERROR = "AGT_REGISTRATION_PW_ENCRYPTION_ERROR";
    
    /**
     * No arguments.
     */
    public static final String AUTHXML_REMOVEAUTHTYPE_SYNTAX = "AUTHXML_REMOVEAUTHTYPE_SYNTAX";
    
    /**
     * Takes {0}, the exception.
     */
    public static final String ERROR_REMOVING_AUTHTYPE_FROM_AUTH_XML = "ERROR_REMOVING_AUTHTYPE_FROM_AUTH_XML";
    
    /**
     * The only text with no CTGEM code and no placeholders. It ends in a colon, so whatever is
     * shown next follows directly on the same line.
     */
    public static final String AGENTMGR_MESSAGE_TAG = "AGENTMGR_MESSAGE_TAG";
    

    /**
     * Returns the static CONTENTS array itself, not a copy. ListResourceBundle reads it once on
     * first lookup into its own map, so changes made to the array afterward are not seen by
     * lookups. A null key or text in any row makes that load throw NullPointerException.
     */
    public Object[][] getContents() {
        return (CONTENTS);
    }

    /**
     * Each row is a key followed by its text. Arguments are written {0}, {1} and so on, in
     * java.text.MessageFormat style, and callers must pass them in the order the text numbers
     * them. For example, MGR_REG_REJECTED takes four: component ID, registration ID, password and
     * manager type, and its text leaves the password ({2}) out. When a text is formatted this way,
     * a literal single quote must be written as two and a literal brace must be quoted. The comma
     * after the last row is legal in a Java array initializer.
     */
    private static final Object[][] CONTENTS =
    {
        {"ERROR_LOADING_AGENT_MANAGER_CONFIGURATION",
            "CTGEM0000E An error occurred while loading information from the agent manager "+
            "configuration file: AgentManager.properties."},
            
        {"FAILURE_LOADING_AGT_CERT_REQUEST_LISTENER",
            "CTGEM0001E The listener for agent certificate requests was not loaded. The "+
            "listener class name is {0}."},
            
        {"FAILURE_LOADING_MGR_CERT_REQUEST_LISTENER",
            "CTGEM0002E The listener for manager certificate requests was not loaded. The "+
            "listener class name is {0}."},
            
        {"FAILURE_LOADING_MGR_CERT_ISSUED_LISTENER",
            "CTGEM0003E A listener for issued manager certificates was not loaded. The "+
            "listener class name is {0}."},
            
        {"FAILURE_LOADING_AGT_CERT_ISSUED_LISTENER",
            "CTGEM0004E The listener for issued agent certificates was not loaded. The "+
            "listener class name is {0}."},
            
        {"FAILURE_LOADING_CONFIG_UPDATE_LISTENER",
            "CTGEM0005E A configuration update listener was not loaded. The listener class "+
            "name is {0}."},
            
        {"CERT_RENEWAL_REJECTED_CERT_REVOKED",
            "CTGEM0006E The renewal of a certificate was rejected because a certificate was "+
            "revoked in its chain of trust.\nThe distinguished name (DN) of the rejected "+
            "certificate is \"{0}\".\nThe distinguished name of the revoked certificate is "+
            "\"{1}\"."},
            
        {"CERT_RENEWAL_REJECTED_NO_TRUST_PATH",
            "CTGEM0007E The renewal of a certificate was rejected because a valid trust "+
            "path to the certificate authority was not found. The distinguished name (DN) "+
            "of the rejected certificate is \"{0}\"."},
            
        {"RENEW_CERT_NOT_IN_REGISTRY",
            "CTGEM0008W A certificate was renewed even though the associated information "+
            "was not in the agent registry. The distinguished name (DN) of the renewed "+
            "certificate is \"{0}\"."},
            
        {"ERROR_CREATING_KEY_PAIR",
            "CTGEM0009E The agent manager cannot create the public / private key pair of "+
            "the following type {0} using the algorithm {1}."},
            
        {"ERROR_OPENING_CA_ROOT_PRIVATE_KEY",
            "CTGEM0010E The agent manager cannot open the private key for the root "+
            "certificate associated with the certificate authority."},
            
        {"CA_NOT_INITIALIZED",
            "CTGEM0011E The certificate authority was not initialized."},
            
        {"DB_SERIAL_NUMBER_ERROR",
            "CTGEM0012E The certificate authority did not get a block of serial numbers "+
            "from the serial number table in the agent registry."},
            
        {"WSDL_FILE_NOT_FOUND",
            "CTGEM0013E The following Web Services Description Language (WSDL) file was "+
            "not found: {0}."},
        
        {"ERROR_LOADING_WSDL_FILE",
            "CTGEM0014E The following Web Services Description Language (WSDL) file "+
            "cannot be loaded: {0}."},
        
        {"SECURE_CONNECTION_REQUIRED",
            "CTGEM0015E A client program attempted to use a TCP/IP port that is not secure "+
            "to invoke an operation that requires a secure connection. Use a secure "+
            "connection (HTTPS) for this request."},
        
        {"PARAMETER_CANNOT_BE_NULL",
            "CTGEM0016E The {0} parameter cannot be NULL."},
        
        {"CLIENT_AUTHENTICATION_REQUIRED",
            "CTGEM0017E Client authentication is required to process the request."},
        
        {"HTTP_INTERNAL_SERVER_ERROR",
            "CTGEM0018E An internal HTTP or application server error prevented a request "+
            "from being fulfilled."},
        
        {"REGISTRATION_REJECTED_DUPLICATE",
            "CTGEM0019E The agent with the operating system GUID \"{0}\" and component " +
            "ID \"{1}\" is already registered, but duplicate registration is not enabled. " +
            "The registration is not allowed."},
        
        {"REGISTRATION_REJECTED_BAD_PASSWORD",
            "CTGEM0020E An agent registration request from {0} was rejected because " +
            "the password is not correct."},
        
        {"AGENT_MANAGER_INSTANCE_ERROR",
            "CTGEM0021E The agent manager instance cannot be retrieved."},
        
        {"DB_CONNECTION_ERROR",
            "CTGEM0022E The agent manager cannot connect to the agent registry."},
        
        {"FAILED_TO_STORE_AGENT",
            "CTGEM0023E The agent manager cannot store information about the agent with " +
            "the operating system GUID \"{0}\" and component ID \"{1}\" in the agent registry."},
        
        {"FAILED_TO_STORE_CERTIFICATE",
            "CTGEM0024E The agent manager cannot store information about the certificate " +
            "with the serial number \"{0}\" and distinguished name (DN) \"{1}\" in " +
            "the agent registry."},
        
        {"UNKNOWN_CLIENT_CERTIFICATE_FORMAT",
            "CTGEM0025E The client certificate has an unrecognized format: {0}."},
            
        {"FAILED_TO_STORE_CONFIG_UPDATE",
            "CTGEM0026E The agent manager cannot store the information that is provided " +
            "in a configuration update into the agent registry."},
            
        {"CANT_LOAD_CA_ROOT_CERTIFICATE",
            "CTGEM0027E The agent manager cannot load the root certificate for the " +
            "certificate authority that uses the following alias: {0}."},
            
        {"INCOMPLETE_ID_ERROR",
            "CTGEM0028E The identification information in the certificate request is " +
            "incomplete. Both the operating system GUID and the " +
            "component ID must be specified."},
            
        {"FAILURE_LOADING_WSDL_PORT_IMPLEMENTATION",
            "CTGEM0029E A Web service port implementation with the class specified " +
            "by {0} cannot be loaded."},
            
        {"PREVIOUS_AUTH_INIT_FAILED",
            "CTGEM0030E The agent manager cannot initialize the authorization validation " +
            "listener (AuthorizationValidator)."},
            
        {"AUTH_INIT_FAILED_NO_MANAGER",
            "CTGEM0031E The initialization of the authorization validation listener " +
            "(AuthorizationValidator) failed because it could not reference the " +
            "agent manager instance."},
            
        {"AUTH_INIT_FAILED_NO_CONFIG_FILE",
            "CTGEM0032E The initialization of the authorization validation listener " +
            "(AuthorizationValidator) failed because the {0} file does not exist."},
            
        {"AUTH_INIT_FAILED_PARSE_ERROR",
            "CTGEM0033E The initialization of the authorization validation listener " +
            "(AuthorizationValidator) failed because an error was detected while parsing " +
            "the agent manager configuration file, AgentManager.properties."},
            
        {"FAILED_TO_STORE_AGENT_MGR_ID",
            "CTGEM0034W The agent manager cannot write the agent manager ID to the {0} file."},
            
        {"AGT_REGISTRATION_PW_NOT_DEFINED",
            "CTGEM0035E An agent registration was rejected because no agent registration " +
            "password is defined for the agent manager."},
            
        {"NO_MGR_TYPE",
            "CTGEM0036E The resource manager with the component ID \"{0}\" cannot " +
            "register because it did not specify a manager type."},
            
        {"MGR_REG_REJECTED",
            "CTGEM0037E The resource manager with the component ID \"{0}\" cannot " +
            "register because the combination of the registration ID, password, " +
            "and manager type is not correct.\nThe registration ID is \"{1}\".\nThe " +
            "manager type is \"{3}\"."},
            
        {"AGT_REG_SUCCESS",
            "CTGEM0038I The agent with the operating system GUID \"{0}\" and the " +
            "component ID \"{1}\" registered successfully from the IP address \"{2}\"."},
            
        {"MGR_REG_SUCCESS",
            "CTGEM0039I The resource manager with the operating system GUID " +
            "\"{0}\", component ID \"{1}\", and feature name \"{2}\" registered " +
            "successfully from " +
            "the IP address \"{3}\"."},
            
        {"RENEW_SUCCESS",
            "CTGEM0040I The agent manager successfully renewed the certificate with "+
            "the serial number \"{0}\" and distinguished name (DN) \"{1}\"."},
                
        {"REVOKE_SN_SUCCESS",
            "CTGEM0041I The agent manager successfully revoked the certificate "+
            "with the serial number {0}."},
            
        {"REVOKE_COMPONENT_SUCCESS",
            "CTGEM0042I The agent manager successfully revoked one or more certificates "+
            "assigned to the component with managed element GUID {0}."},
        
        {"REVOKE_OS_SUCCESS",
            "CTGEM0043I The agent manager successfully revoked one or more certificates "+
            "associated with the components installed on the operating system with GUID {0}."},
        
        {"FAILURE_EXECUTING_QUERY",
            "CTGEM0043E The agent manager received the exception {0} while "+
            "attempting to run the query {1} with a desired Detail Level of {2}."},
        
        {"MGR_REGISTION_ID_LOCKOUT",
            "CTGEM0044I The resource manager registration user ID {0} was disabled "+
                "because too many registration attempts for this ID failed. The final "+
                "failed attempt was received from the IP address {1}. The ID will be "+
                "reenabled in {2} seconds."},
        
        {"MGR_REGISTION_ID_RESET",
            "CTGEM0045I The resource manager registration user ID \"{0}\" was reenabled "+
            "for resource manager registration."},
                
        {"ERROR_LOADING_AGENT_MANAGER_PROPERTIES",
            "CTGEM0046E Information cannot be loaded from the agent manager configuration "+
            "file, AgentManager.properties."},
        
        {"KEY_FILE_ERROR",
            "CTGEM0047E The keystore file for registration encryption cannot be accessed "+
            "because the following exception occurred: {0} "},
        
        {"ERROR_UPDATING_AGENT_MANAGER_PROPERTIES",
            "CTGEM0048E The agent registration password cannot be updated in the agent manager "+
            "configuration file (AgentManager.properties) because the following exception occurred: {0} "},
            
        {"ERROR_ENCRYPTING_USERS_PASSWORD",
            "CTGEM0049E An error occurred while trying to encrypt the passed value. The exception "+
            "is: {0} "},
            
        {"ERROR_UPGRADING_AUTH_XML",
            "CTGEM0050E The Authorization.xml file cannot be upgraded because the following "+
            "exception occurred: {0} "},
            
        {"ERROR_ADDING_USER_TO_AUTH_XML",
            "CTGEM0051E A resource manager user ID cannot be added to the Authorization.xml "+
            "file because the following exception occurred: {0} "},
            
        {"ERROR_REMOVING_USER_FROM_AUTH_XML",
            "CTGEM0052E A resource manager user ID cannot be removed from the Authorization.xml "+
            "file because the following exception occurred: {0} "},
            
        {"UPDATEPW_GENERIC_ERROR",
            "CTGEM0053E The UpdatePW program encountered an error while performing the " +
            "{0} command. The exception was {1}."},
            
        {"GENERIC_SYNTAX",
            "CTGEM0054E The UpdatePW program received incorrect input arguments."},
            
        {"ENCRYPT_PW_SYNTAX",
            "CTGEM0055E The EncryptPW command received incorrect input arguments. " +
            "This command takes a single " +
            "argument, which is the string you want to encrypt."},
            
        {"ENCRYPT_AMPROPS_SYNTAX",
            "CTGEM0056E The EncryptAMProps command received incorrect input arguments. " +
            "This command takes a single " +
            "argument, which is the unencrypted password to be used for agent registration."},
            
        {"AUTHXML_ADDUSER_SYNTAX",
            "CTGEM0057E The AuthXMLAddUser command received incorrect input arguments. " +
            "This command takes the following " +
            "positional arguments: the resource manager ID that you want to add, " +
            "the unencrypted password to be used for that ID, and one or more " +
            "authorization types which the user will be allowed to access. All arguments " +
            "are separated by one or more space characters."},

        {"AUTHXML_REMOVEUSER_SYNTAX",
            "CTGEM0058E The AuthXMLRemoveUser command received incorrect input arguments. " +
            "This command takes a single " +
            "argument, which is the ID of the resource manager user ID that you want to remove."},
            
        {"AUTH_INIT_KEY_FAILED",
            "CTGEM0059E An error occurred while attempting to retrieve the key used " +
            "to encrypt resource manager passwords. The exception is: {0} "},
            
        {"AUTH_ENCRYPT_ERROR",
            "CTGEM0060E An error occurred while attempting to encrypt the resource " +
            "manager registration password. The exception is: {0} "},
            
        {"AGT_REGISTRATION_PW_ENCRYPTION_ERROR",
            "CTGEM0061E An error occurred while attempting to encrypt the agent " +
            "registration password. The exception is: {0} "},
            
        {"AUTHXML_REMOVEAUTHTYPE_SYNTAX",
            "CTGEM0062E The AuthXMLRemoveAuthType command received incorrect input " +
            "arguments. This command takes a single " +
            "argument, which is the ID of the resource manager user that you want to remove."},

        {"ERROR_REMOVING_AUTHTYPE_FROM_AUTH_XML",
            "CTGEM0063E A resource manager authorization type cannot be removed from " +
            "the Authorization.xml file because the following exception occurred: {0} "},
   
        {"AGENTMGR_MESSAGE_TAG", 
         "Agent Manager returned:"},
        
    };

}
