/*
 * Runs shell commands by writing them, one per line, to the stdin of a spawned sh or su process,
 * then sending "exit". It collects stdout and the exit status. exec2 and exec3 wrap a single
 * command, and execAll does the work. exitCode stays -1 when nothing runs or an exception
 * interrupts the run. output joins stdout lines, each ending in "\r".
 */
package com.garlelin.puremic.aidl.client.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {
    //返回的命令运行结果
    public static class CommandResult {
//结果返回码

        public int exitCode;
//成功结果

        public String output;

        // 错误输出不保存
        public CommandResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }

    /**
     * Same as exec2 with output always captured.
     */
    public static CommandResult exec3(String command, boolean isRoot) {
        return execAll(new String[]{command}, isRoot, true);
    }

    public static CommandResult exec2(String command, boolean isRoot, boolean getOutput) {
        return execAll(new String[]{command}, isRoot, getOutput);
    }

    public static CommandResult execAll(String[] commands, boolean isRoot, boolean getOutput) {
        int result = -1;
        // A null or empty array returns -1 without starting a process, and null entries inside the
        // array are skipped.
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // Commands go through stdin rather than exec arguments, so redirection and pipes in a
            // command work, such as "echo 5 > file".
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // The trailing exit ends the shell after the last command so the reads reach end of
            // stream. Its status is the last command's, such as grep's 1 when "lsmod | grep x"
            // matches nothing.
            os.writeBytes("exit\n");
            os.flush();
            // Both pipes are read to their end before waitFor (stderr on its own thread), so a
            // command that fills one can't block; the output is kept only when asked for.
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(
                    new InputStreamReader(process.getErrorStream()));
            final BufferedReader errorReader = errorResult;
            final StringBuilder errorLines = errorMsg;
            Thread errorThread = new Thread(() -> {
                try {
                    String line;
                    while ((line = errorReader.readLine()) != null) {
                        errorLines.append(line);
                        errorLines.append("\r");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            errorThread.start();
            String s;
            while ((s = successResult.readLine()) != null) {
                successMsg.append(s);
                successMsg.append("\r");
            }
            // Joining the stderr thread before waitFor makes sure errorMsg is complete before it
            // is dropped.
            errorThread.join();
            result = process.waitFor();
            // Output is read in full either way and only discarded here; errorMsg never reaches
            // the result because the constructor ignores it.
            if (!getOutput) {
                successMsg = null;
                errorMsg = null;
            }
        } catch (IOException e) {
            // An exception leaves result at -1. If it happens after the builders exist, whatever
            // stdout was read is still returned, even when getOutput is false.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // destroy also runs after a normal exit, and it ends the shell if an exception
                // left it running.
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }
}
