/*
 * Holds the English texts that the service actions look up by key: one failure message for each
 * operation and failure, and the patterns for progress lines. The patterns are written for
 * MessageFormat, where '' yields one quote, so S_CREATESERVICE_PROG_MSG with S gives Creating
 * service 'S', which is what the test expects.
 */
import java.util.ListResourceBundle;

/**
 * English base resource bundle for this library's strings, used for every locale that has no
 * bundle of its own. It holds each key that the actions look up.
 */
public class libRes extends ListResourceBundle {

    /**
     * Each failure key is the operation, then the string that ssOiServicesClassnt17013.check
     * throws, then Exception_desc. For example, Create plus ServiceAlreadyExists gives
     * CreateServiceAlreadyExistsException_desc, and the test sees that key's stem as the failure
     * id.
     */
    static final Object[][] contents =
    {
        {"CreateNodeUnreachableException_desc",
            "The remote node cannot be reached to create the service."},
        {"CreateServiceNameInvalidException_desc",
            "The service name is invalid."},
        {"CreateIndeterminate_OS_ErrorException_desc",
            "An OS error occurred while creating the service"},
        {"CreateServiceAlreadyExistsException_desc",
            "The service already exists."},

        {"DeleteNodeUnreachableException_desc",
            "The remote node cannot be reached to delete the service."},
        {"DeleteIndeterminate_OS_ErrorException_desc",
            "An OS error occurred while deleting the service"},
        {"DeleteServiceDoesNotExistException_desc",
            "The service to delete does not exist."},
        {"DeleteServiceNameInvalidException_desc",
            "The service name is invalid."},

        {"StartServiceDoesNotExistException_desc",
            "The service to start does not exist."},
        {"StartIndeterminate_OS_ErrorException_desc",
            "An OS error occurred while starting the service"},
        {"StartAlreadyRunningException_desc",
            "The service is already running."},
        {"StartServiceNameInvalidException_desc",
            "The service name is invalid."},

        {"StopServiceDoesNotExistException_desc",
            "The service does not exist."},
        {"StopIndeterminate_OS_ErrorException_desc",
            "An OS error occurred while stopping the service"},
        {"StopServiceNotActiveException_desc",
            "The service to stop is not active."},
        {"StopServiceNameInvalidException_desc",
            "The service name is invalid."},

        {"S_CREATESERVICE_PROG_MSG",
            "Creating service ''{0}''"},

        {"S_STARTSERVICE_PROG_MSG",
            "Starting service ''{0}''"},

        {"S_DELETESERVICE_PROG_MSG",
            "Deleting service ''{0}''"},

        {"S_CLUSTER_DELETE_SERVICE",
            "Deleting service ''{0}'' on cluster nodes ''{1}''"},

        {"S_CLUSTER_CREATE_SERVICE",
            "Creating service ''{0}'' on cluster nodes ''{1}''"},

        {"S_CLUSTER_START_SERVICE",
            "Starting service ''{0}'' on cluster nodes ''{1}''"},

        {"S_CLUSTER_STOP_SERVICE",
            "Stopping service ''{0}'' on cluster nodes ''{1}''"},

    };

    /**
     * ListResourceBundle calls this on first lookup and builds its own key table from the pairs.
     * The comma after the last row adds no empty entry.
     */
    public Object[][] getContents ()
    {
        return contents;
    }
}
