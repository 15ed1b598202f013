/*
 * Holds the window and the four step methods of a Swing wizard that updates a program installed in
 * the working directory. The four steps are preparing the LBC\DOWNLOAD folders, comparing the
 * installed, downloaded and published version numbers, downloading the new ZIP, and installing it
 * with a backup and rollback. Each step method resets its tab's HTML label, appends progress lines
 * through upInfo, records the outcome in sucessoNaEtapa and sets the main button's text, which
 * btnContinuarActionPerformed reads to either exit or call avancar. Steps share state through
 * fields: preparar sets arqVerLBCGAS and verificarVersoes sets arqLBCGAS_ZIP and the version
 * numbers, so both must run before baixarNovaVersao and instalaNovaVersao.
 */
package atualizador;

import global.UsoGeral;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Window for the updater; the constructor builds it and makes it visible at once, so creating a
 * Tela is enough to show the wizard on its first tab.
 */
public class Tela extends javax.swing.JFrame {

    /**
     * Outcome of the most recent step. Each step method sets it true on entry and false on any
     * failed sub-step; it is public so code outside this class can read it after a step returns.
     */
    public boolean sucessoNaEtapa;
    /**
     * Set true only by baixarNovaVersao, when the download can be skipped because the ZIP on disk
     * already has the available version.
     */
    public boolean pularEtapa;
    /**
     * Version published on the server, parsed from the LBCGAS line of versao.txt with non-digits
     * removed, so "1.05" becomes 105. It stays 0 until verificarVersoes finds such a line.
     */
    private int verDisponivel;
    /**
     * Version of the ZIP already kept in LBC\DOWNLOAD, read from LBCGAS_ZIP.VER. A value of 0
     * means no earlier download was recognised, and the version screen then shows "Nenhuma".
     */
    private int verLBCGAS_ZIP;
    /**
     * Version currently installed, read from LBCGAS.VER in the working directory. It also names
     * the copy of the old executable made during installation, for example LBCGas.v104.
     */
    private int verLBCGAS;
    /**
     * Final location of the downloaded package, LBC\DOWNLOAD\LBCGAS.ZIP. It is assigned in
     * verificarVersoes, so baixarNovaVersao and instalaNovaVersao depend on that step having run
     * first.
     */
    private File arqLBCGAS_ZIP;
    /**
     * LBCGAS.VER in the working directory. It is assigned in preparar, parsed in verificarVersoes
     * and copied into the backup folder during installation.
     */
    private File arqVerLBCGAS;

    public Tela() {
        try {
            // Switches to the Windows look and feel before any component is built. If that look
            // and feel cannot be loaded, the exception reaches the catch below, which closes the
            // program.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            // Makes tab content transparent and paints the tab borders in the same gray
            // (192,192,192) used as background throughout initComponents, so the tab strip blends
            // into the window.
            UIManager.put("TabbedPane.contentOpaque", false);
            Color cor = new Color(192, 192, 192);
            UIManager.put("TabbedPane.highlight", cor);
            UIManager.put("TabbedPane.shadow", cor);
            UIManager.put("TabbedPane.darkShadow", cor);
            initComponents();
            // initComponents leaves the installation tab (index 3) selected, so the preparation
            // tab is selected here before the window appears.
            tbpPrincipal.setSelectedIndex(0);
            // The version-history checkbox stays hidden until instalaNovaVersao has copied every
            // file.
            chkHistVer.setVisible(false);
            setLocationRelativeTo(null);
            setVisible(true);
        } catch (Throwable t) {
            JOptionPane.showMessageDialog(null, "Erro ao iniciar a tela, o programa será encerrado:\n\n" + UsoGeral.getStack(t), "Tela", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
    }

    /**
     * First step. It checks that LBCGas.exe is in the working directory, makes sure LBC\DOWNLOAD
     * and its TEMP folder exist, and deletes the files left in TEMP. On success it calls avancar
     * and renames the button "Avançar"; on failure the button keeps "Repetir", and a click on it
     * calls avancar again.
     */
    public void preparar() {
        try {
            // Reset at the start so a retry is not marked failed because of an earlier attempt.
            sucessoNaEtapa = true;
            lblTitulo.setText("Preparação");
            // The button reads "Repetir" while the step runs and after a failure; only the success
            // path at the end renames it.
            btnContinuar.setText("Repetir");
            // Replaces the label's text with a bare "<html>" so that every following upInfo append
            // is rendered by JLabel as HTML.
            upInfo(lblPreparacao, false, "<html>");
            // Relative path, resolved against the working directory, as are all other paths in
            // this class. The backslash separators tie these paths to Windows.
            arqVerLBCGAS = new File("LBCGAS.VER");
            // Each check appends its description first and its OK or error text afterwards on the
            // same line of the label.
            upInfo(lblPreparacao, "-Verificando o local de execução -> ");
            try {
                // The updater must run from the folder that holds the executable it replaces.
                // Without that file the step fails and no folder is created.
                if (!new File("LBCGas.exe").exists()) {
                    upInfo(lblPreparacao, "<b style=\"color:red;\">Arquivo LBCGas.exe não foi encontrado!</b><br/>");
                    sucessoNaEtapa = false;
                } else {
                    upInfo(lblPreparacao, "<b style=\"color:green;\">OK!</b>");
                    upInfo(lblPreparacao, "<br/>");
                    upInfo(lblPreparacao, "-Verificando existência dos diretórios de trabalho -> ");
                    try {
                        // mkdirs also creates LBC when it is missing, and returns false without
                        // throwing when the folders already exist.
                        new File("LBC\\DOWNLOAD").mkdirs();
                        File pastaTemp = new File("LBC\\DOWNLOAD\\TEMP");
                        if (pastaTemp.exists()) {
                            // Only plain files are removed; subfolders of TEMP are left in place.
                            // Both downloads are written into TEMP before being moved, so this
                            // clears what interrupted downloads left behind.
                            for (String arq : pastaTemp.list()) {
                                File arqTemp = new File(pastaTemp.getAbsolutePath() + "\\" + arq);
                                if (arqTemp.isFile()) {
                                    arqTemp.delete();
                                }
                            }
                        } else {
                            pastaTemp.mkdirs();

                        }

                        upInfo(lblPreparacao, "<b style=\"color:green;\">OK!</b>");
                        // Starts the next Avancar thread as soon as the folders are ready, while
                        // this method still goes on to write the closing messages below.
                        avancar();
                    } catch (Throwable t) {
                        upInfo(lblPreparacao, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                        sucessoNaEtapa = false;
                    }
                }
            } catch (Throwable t) {
                upInfo(lblPreparacao, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                sucessoNaEtapa = false;
            }
            // The two breaks separate the check lines from the closing message or error dialog.
            upInfo(lblPreparacao, "<br/>");
            upInfo(lblPreparacao, "<br/>");
            // A failed check stops here with an error dialog, leaving the button as "Repetir".
            if (!sucessoNaEtapa) {
                JOptionPane.showMessageDialog(this, "Foram encontrados erros durante a execução favor verifique!", "Atualizador", JOptionPane.ERROR_MESSAGE);
                return;
            }
            upInfo(lblPreparacao, "Concluído!");
            upInfo(lblPreparacao, "<br/>");
            upInfo(lblPreparacao, "<br/>");
            // The label keeps the full step log, and this last line tells the user what the
            // renamed button does next.
            upInfo(lblPreparacao, "Clique em <b>Avançar</b> para verificar a existência de uma atualização");
            btnContinuar.setText("Avançar");
        } catch (Throwable t) {
            upInfo(lblPreparacao, "<br/>");
            upInfo(lblPreparacao, "<b style=\"color:red;\">Erro desconhecido:<br/>" + trataStack(t) + "</b><br/>");
        }
    }

    /**
     * Second step. It downloads versao.txt, reads the available version, the version of any ZIP
     * downloaded before and the installed version, then compares them to pick one of three
     * outcomes. Example: installed 104 and available 105 with a ZIP marker of 105 reports that
     * only installation is left; with a marker of 0 the next click downloads; installed 105 ends
     * with "Concluir".
     */
    public void verificarVersoes() {
        try {
            sucessoNaEtapa = true;
            lblTitulo.setText("Verificação da versão");
            btnContinuar.setText("Repetir");
            // The progress bar is shown only while DownWeb.run is working.
            pgrVrfVerDown.setVisible(false);
            upInfo(lblVerfVersoes, false, "<html>");
            // Assigned here rather than in the constructor, so the later steps depend on this
            // method having run.
            arqLBCGAS_ZIP = new File("LBC\\DOWNLOAD\\LBCGAS.ZIP");
            upInfo(lblVerfVersoes, "-Efetuando download do arquivo de versões -> ");
            try {
                // The list is downloaded into TEMP and then moved, so the copy in LBC\DOWNLOAD is
                // replaced only after the download call returns without throwing.
                File arqVerTemp = new File("LBC\\DOWNLOAD\\TEMP\\versao.txt");
                File arqVer = new File("LBC\\DOWNLOAD\\versao.txt");

                // The bar is reset before being shown, so a retry does not start from the previous
                // run's value.
                pgrVrfVerDown.setValue(0);
                pgrVrfVerDown.setVisible(true);
                DownWeb dw = new DownWeb();
                // Exceptions from this call are not caught locally. They reach the outer handlers
                // below, which turn unknown-host, socket and file-not-found errors into short
                // messages and skip the move and the parsing.
                dw.run(arqVerTemp, "http://download.updates.example/versao.txt", pgrVrfVerDown);
                pgrVrfVerDown.setVisible(false);
                upInfo(lblVerfVersoes, "<b style=\"color:green;\">OK!</b>");
                upInfo(lblVerfVersoes, "<br/>");
                upInfo(lblVerfVersoes, "-Movendo arquivo para destino final -> ");
                try {
                    // REPLACE_EXISTING lets a new run overwrite the list kept from an earlier run.
                    Files.move(arqVerTemp.toPath(), arqVer.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    upInfo(lblVerfVersoes, "<b style=\"color:green;\">OK!</b>");
                } catch (Throwable t) {
                    upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                    sucessoNaEtapa = false;
                }
                upInfo(lblVerfVersoes, "<br/>");
                upInfo(lblVerfVersoes, "-Interpretando arquivo para obter o número da versão disponível-> ");
                try {
                    // Reads the list from its final place in LBC\DOWNLOAD; only a read or parse
                    // error marks this sub-step failed.
                    String verTemp = UsoGeral.lerDoArquivoThrows(arqVer);
                    // Lines are split on CRLF, and each line is read as fields separated by a
                    // literal "|". Pattern.quote is needed because split takes a regular
                    // expression, in which a bare "|" would match the empty string everywhere.
                    String[] verTempLinhas = verTemp.split("\r\n");
                    for (String verTempLinha : verTempLinhas) {
                        String[] verTempLinhaQuebrada = verTempLinha.split(Pattern.quote("|"));
                        // The key is compared without regard to case. Lines with any other key are
                        // ignored, and when several lines match, the last one wins. Example:
                        // "LBCGAS|1.05" gives the fields "LBCGAS" and "1.05", and removing the
                        // non-digits yields 105.
                        if (verTempLinhaQuebrada[0].equalsIgnoreCase("LBCGAS")) {
                            verDisponivel = Integer.parseInt(verTempLinhaQuebrada[1].replaceAll("[^0-9]", ""));
                        }
                    }
                    upInfo(lblVerfVersoes, "<b style=\"color:green;\">OK!</b>");
                } catch (Throwable t) {
                    upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                    sucessoNaEtapa = false;
                }


            } catch (java.net.UnknownHostException uhe) {
                upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>Servidor não foi encontrado, verifique sua conexão com a internet</b><br/>");
                sucessoNaEtapa = false;
            } catch (java.net.SocketException se) {
                upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>Impossível conectar-se ao servidor, verifique sua conexão com a internet</b><br/>");
                sucessoNaEtapa = false;
            } catch (java.io.FileNotFoundException fnfe) {
                // A FileNotFoundException from the download is reported as the version file
                // missing on the server.
                upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>Número da versão não foi encontrado no servidor!</b><br/>");
                sucessoNaEtapa = false;
            } catch (Throwable t) {
                upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                sucessoNaEtapa = false;
            }


            upInfo(lblVerfVersoes, "<br/>");
            upInfo(lblVerfVersoes, "-Verificando se existe alguma versão baixada anteriormente -> ");
            // Marker written by baixarNovaVersao, holding the version of the ZIP it stored.
            File arqVerLBCGAS_ZIP = new File("LBC\\DOWNLOAD\\LBCGAS_ZIP.VER");
            try {
                // The marker counts only when the ZIP itself is also present. Otherwise
                // verLBCGAS_ZIP keeps its current value, which is 0 on the first run.
                if (arqVerLBCGAS_ZIP.exists() && arqLBCGAS_ZIP.exists()) {
                    verLBCGAS_ZIP = Integer.parseInt(UsoGeral.lerDoArquivoThrows(arqVerLBCGAS_ZIP).replaceAll("[^0-9]", ""));
                }
                upInfo(lblVerfVersoes, "<b style=\"color:green;\">OK!</b>");
            } catch (Throwable t) {
                upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                sucessoNaEtapa = false;
            }


            upInfo(lblVerfVersoes, "<br/>");
            upInfo(lblVerfVersoes, "-Verificando versão em uso atualmente -> ");
            try {
                // Every non-digit character, including a trailing newline, is stripped before
                // parsing. An empty result makes parseInt throw, and the Throwable handler reports
                // it.
                verLBCGAS = Integer.parseInt(UsoGeral.lerDoArquivoThrows(arqVerLBCGAS).replaceAll("[^0-9]", ""));
                upInfo(lblVerfVersoes, "<b style=\"color:green;\">OK!</b>");
            } catch (java.io.FileNotFoundException fnfe) {
                upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>Arquivo contendo a versão não foi encontrado!</b><br/>");
                sucessoNaEtapa = false;
            } catch (Throwable t) {
                upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                sucessoNaEtapa = false;
            }


            upInfo(lblVerfVersoes, "<br/>");
            upInfo(lblVerfVersoes, "<br/>");
            // Any failed sub-step stops here with an error dialog, before an outcome is chosen.
            // The comparisons after this point therefore run only when every check of this run
            // passed.
            if (!sucessoNaEtapa) {
                JOptionPane.showMessageDialog(this, "Foram encontrados erros durante a execução favor verifique!", "Atualizador", JOptionPane.ERROR_MESSAGE);
                return;
            }
            upInfo(lblVerfVersoes, "Concluído!");
            upInfo(lblVerfVersoes, "<br/>");
            upInfo(lblVerfVersoes, "<br/>");
            // An installed version at or above the available one needs no action. Otherwise, an
            // already-downloaded ZIP of exactly the available version means only installation is
            // left.
            if (verLBCGAS >= verDisponivel) {
                upInfo(lblVerfVersoes, "<b>Versão em uso atualmente já é a mais recente disponível, nenhuma ação é necessária</b>");
            } else if (verLBCGAS_ZIP == verDisponivel) {
                upInfo(lblVerfVersoes, "<b>Uma versão mais recente está disponível para instalação (download já foi efetuado)</b>");
            } else {
                upInfo(lblVerfVersoes, "<b>Uma versão mais recente está disponível para download</b>");
            }
            upInfo(lblVerfVersoes, "<br/>");
            upInfo(lblVerfVersoes, "<br/>");
            // Versions are held as whole numbers and shown divided by 100 as doubles, so 105
            // prints as 1.05 and 110 prints as 1.1.
            upInfo(lblVerfVersoes, "Versão disponível: <b>" + verDisponivel / 100d + "</b>");
            upInfo(lblVerfVersoes, "<br/>");
            // A marker value of 0 is shown as "Nenhuma" instead of 0.0.
            upInfo(lblVerfVersoes, "Versão baixada: <b>" + (verLBCGAS_ZIP == 0 ? "Nenhuma" : verLBCGAS_ZIP / 100d) + "</b>");
            upInfo(lblVerfVersoes, "<br/>");
            upInfo(lblVerfVersoes, "Versão atualmente em uso: <b>" + verLBCGAS / 100d + "</b>");
            upInfo(lblVerfVersoes, "<br/>");
            upInfo(lblVerfVersoes, "<br/>");
            // Same test as above, now choosing the button. "Concluir" makes the next click exit.
            // Disabling Cancelar also makes the window's close button do nothing, since closing
            // goes through cancelar.
            if (verLBCGAS >= verDisponivel) {
                upInfo(lblVerfVersoes, "Clique em <b>Concluir</b> para sair");
                btnContinuar.setText("Concluir");
                btnCancelar.setEnabled(false);
            } else {
                btnContinuar.setText("Avançar");
                if (verLBCGAS_ZIP == verDisponivel) {
                    upInfo(lblVerfVersoes, "Clique em <b>Avançar</b> para instalar");
                } else {
                    upInfo(lblVerfVersoes, "Clique em <b>Avançar</b> para efetuar o download");
                }
            }

        } catch (Throwable t) {
            upInfo(lblVerfVersoes, "<br/>");
            upInfo(lblVerfVersoes, "<b style=\"color:red;\">Erro desconhecido:<br/>" + trataStack(t) + "</b><br/>");
        }
    }

    /**
     * Third step. It downloads LBCGAS.zip into TEMP, moves it to arqLBCGAS_ZIP and writes
     * LBCGAS_ZIP.VER with verDisponivel, so a later run of verificarVersoes recognises the ZIP. It
     * needs verificarVersoes to have set arqLBCGAS_ZIP and verDisponivel first.
     */
    public void baixarNovaVersao() {
        try {
            sucessoNaEtapa = true;
            // When the ZIP on disk already has the available version, the download is skipped.
            // pularEtapa is raised and the method returns before touching this tab, with
            // sucessoNaEtapa already true.
            if (verDisponivel == verLBCGAS_ZIP) {
                pularEtapa = true;
                return;
            }
            // The bar is hidden while the tab is reset and shown again just before the download
            // starts.
            pgrDown.setVisible(false);
            lblTitulo.setText("Download da versão");
            btnContinuar.setText("Repetir");
            upInfo(lblDown, false, "<html>");
            upInfo(lblDown, "-Efetuando download do arquivo -> ");
            try {
                // The download goes into TEMP first, so the ZIP kept in LBC\DOWNLOAD is replaced
                // only after the download call returns.
                File arqLBCGAS_ZIPtemp = new File("LBC\\DOWNLOAD\\TEMP\\LBCGAS.ZIP");

                pgrDown.setVisible(true);
                pgrDown.setValue(0);
                DownWeb dw = new DownWeb();
                // As in verificarVersoes, exceptions from this call go to the outer handlers below
                // and skip the move and the marker.
                dw.run(arqLBCGAS_ZIPtemp, "http://download.updates.example/LBCGAS.zip", pgrDown);
                pgrDown.setVisible(false);
                upInfo(lblDown, "<b style=\"color:green;\">OK!</b>");
                upInfo(lblDown, "<br/>");
                upInfo(lblDown, "-Movendo para destino final -> ");
                try {
                    // REPLACE_EXISTING overwrites any older ZIP of a previous version kept at the
                    // same path.
                    Files.move(arqLBCGAS_ZIPtemp.toPath(), arqLBCGAS_ZIP.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    upInfo(lblDown, "<b style=\"color:green;\">OK!</b>");
                } catch (Throwable t) {
                    upInfo(lblDown, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                    sucessoNaEtapa = false;
                }
                upInfo(lblDown, "<br/>");
                upInfo(lblDown, "-Criando arquivo de controle da versão baixada -> ");
                try {
                    File arqVerZIP = new File("LBC\\DOWNLOAD\\LBCGAS_ZIP.VER");
                    // Only the digits of verDisponivel are written, for example "105", which
                    // verificarVersoes parses back after stripping non-digits. This same value is
                    // what makes the test at the start of this method skip the download on a later
                    // pass.
                    UsoGeral.gravaEmArquivoThrows(arqVerZIP.getAbsolutePath(), Integer.toString(verDisponivel), false);
                    upInfo(lblDown, "<b style=\"color:green;\">OK!</b>");
                    // Starts the next Avancar thread once the marker is written, before the
                    // closing messages of this method are added.
                    avancar();
                } catch (Throwable t) {
                    upInfo(lblDown, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                    sucessoNaEtapa = false;
                }
            } catch (java.net.UnknownHostException uhe) {
                upInfo(lblDown, "<b style=\"color:red;\">Erro: <br/>Servidor não foi encontrado, verifique sua conexão com a internet</b><br/>");
                sucessoNaEtapa = false;
            } catch (java.net.SocketException se) {
                upInfo(lblDown, "<b style=\"color:red;\">Erro: <br/>Impossível conectar-se ao servidor, verifique sua conexão com a internet</b><br/>");
                sucessoNaEtapa = false;
            } catch (java.io.FileNotFoundException fnfe) {
                upInfo(lblDown, "<b style=\"color:red;\">Erro: <br/>O arquivo encontra-se indisponível no momento</b><br/>");
                sucessoNaEtapa = false;
            } catch (Throwable t) {
                upInfo(lblDown, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                sucessoNaEtapa = false;
            }


            upInfo(lblDown, "<br/>");
            upInfo(lblDown, "<br/>");
            // A failed sub-step ends with an error dialog and leaves the button as "Repetir".
            if (!sucessoNaEtapa) {
                JOptionPane.showMessageDialog(this, "Foram encontrados erros durante a execução favor verifique!", "Atualizador", JOptionPane.ERROR_MESSAGE);
                return;
            }
            upInfo(lblDown, "Concluído!");
            upInfo(lblDown, "<br/>");
            upInfo(lblDown, "<br/>");
            upInfo(lblDown, "Clique em <b>Avançar</b> para instalar");
            // On success the button reads "Avançar", and a click on it calls avancar for the
            // installation.
            btnContinuar.setText("Avançar");
        } catch (Throwable t) {
            upInfo(lblDown, "<br/>");
            upInfo(lblDown, "<b style=\"color:red;\">Erro desconhecido:<br/>" + trataStack(t) + "</b><br/>");
        }
    }

    /**
     * Fourth step. After the user confirms that every workstation has closed the system, it
     * extracts the ZIP, checks the databases for locks, backs up the files to be replaced, removes
     * LBCGas.exe, copies the new files and copies the new executable last. The general bar moves
     * through 20, 40, 60 and 80 between these stages, while the partial bar tracks each loop. If a
     * copy fails, the files replaced so far are rolled back from the backup.
     */
    public void instalaNovaVersao() {
        try {
            sucessoNaEtapa = true;
            // The list of files in use stays hidden until extraction is done.
            jScrollPane1.setVisible(false);
            pgrInstalacao1.setVisible(true);
            pgrInstalacao2.setVisible(true);
            lblInstalacaoPgrGeral.setVisible(true);
            lblInstalacaoPgrParcial.setVisible(true);
            // Clears the list of files in use left by a previous attempt.
            txaInstalacao.setText("");
            lblTitulo.setText("Instalação da versão");
            btnContinuar.setText("Repetir");
            upInfo(lblInstalacao1, false, "<html>");
            upInfo(lblInstalacao2, false, "<html>");
            // The extraction folder is named by the available version, for example
            // LBC\DOWNLOAD\ATUALIZACAO\105, with the backup in its BKP subfolder, so a retry of
            // the same version reuses both.
            File pastaVersaoExtraida = new File("LBC\\DOWNLOAD\\ATUALIZACAO\\" + verDisponivel);
            File pathBkp = new File("LBC\\DOWNLOAD\\ATUALIZACAO\\" + verDisponivel + "\\BKP");
            List<ArquivoAtualizar> arquivosAtualizar = new ArrayList<>();
            // Only OK continues. Cancel, or closing the dialog, falls to the default branch, which
            // marks the step failed.
            switch (JOptionPane.showConfirmDialog(this, "Atenção!\n\nPara efetuar a instalação é necessário fechar o sistema em todas as estações de trabalho!\n\nClique em OK quando estiver pronto", "Atualizador", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE)) {
                case JOptionPane.OK_OPTION:
                    upInfo(lblInstalacao1, "-Descompactando arquivos da nova versão na pasta temporária -> ");
                    try {
                        pastaVersaoExtraida.mkdirs();
                        // Each returned string is used as a path relative to the working
                        // directory, to the extraction folder and to BKP, which gives the three
                        // paths of one ArquivoAtualizar below.
                        List<String> listaArqsAtualizar = UsoGeral.descompactaArquivo(arqLBCGAS_ZIP, pastaVersaoExtraida.getAbsolutePath(), pgrInstalacao1);
                        pgrInstalacao1.setValue(0);
                        for (int i = 0; i < listaArqsAtualizar.size(); i++) {
                            ArquivoAtualizar arqAtualizar = new ArquivoAtualizar();
                            // Current path: the installed file this entry replaces, relative to
                            // the working directory.
                            arqAtualizar.setCaminhoAtual(new File(listaArqsAtualizar.get(i)));
                            // New path: the extracted copy of the same entry under the version
                            // folder.
                            arqAtualizar.setCaminhoNew(new File(pastaVersaoExtraida.getAbsolutePath() + "\\" + listaArqsAtualizar.get(i)));
                            // Backup path: where the installed file is copied before being
                            // overwritten, under BKP.
                            arqAtualizar.setCaminhoBkp(new File(pathBkp.getAbsolutePath() + "\\" + listaArqsAtualizar.get(i)));
                            arquivosAtualizar.add(arqAtualizar);
                            // Partial bar as a percentage of the list: item 3 of 8 shows
                            // (int)(3/8.0*100) = 37. The double cast avoids integer division,
                            // which would show 0 until the end.
                            pgrInstalacao1.setValue((int) (((double) i / listaArqsAtualizar.size()) * 100));
                        }
                        pgrInstalacao1.setValue(100);
                        upInfo(lblInstalacao1, "<b style=\"color:green;\">OK!</b>");
                        // The general bar reaches 20 once extraction and the path list are done.
                        pgrInstalacao2.setValue(20);



                        jScrollPane1.setVisible(true);
                        upInfo(lblInstalacao1, "<br/>");
                        upInfo(lblInstalacao1, "-Verificando se existe alguma instância do sistema em execução -> ");
                        try {
                            boolean sisAberto = false;
                            // Database files to check: the two in BD plus both files in EMP0000\BD
                            // through EMP9999\BD, 20002 paths in all. Only paths that exist are
                            // opened below.
                            List<File> arqsVerificar = new ArrayList<>();
                            arqsVerificar.add(new File("BD\\LBCDB.FDB"));
                            arqsVerificar.add(new File("BD\\LBCDBA.FDB"));
                            // Runs from 0 to 9999 inclusive with four-digit zero padding, so i = 7
                            // gives EMP0007.
                            for (int i = 0; i <= 9999; i++) {
                                arqsVerificar.add(new File("EMP" + String.format("%04d", i) + "\\BD\\LBCDB.FDB"));
                                arqsVerificar.add(new File("EMP" + String.format("%04d", i) + "\\BD\\LBCDBA.FDB"));
                                // The bar here tracks only the building of the path list, so it
                                // reaches 100 at i = 9999.
                                pgrInstalacao1.setValue((int) (((double) i / 9999) * 100));
                            }
                            pgrInstalacao1.setValue(100);
                            for (int i = 0; i < arqsVerificar.size(); i++) {
                                try {
                                    // Um banco que não pode ser bloqueado indica que o sistema está aberto
                                    if (arqsVerificar.get(i).exists()) {
                                        // Opening in "rw" mode is needed because
                                        // FileChannel.tryLock takes an exclusive lock, which
                                        // requires a writable channel.
                                        FileChannel channel = new RandomAccessFile(arqsVerificar.get(i), "rw").getChannel();
                                        // tryLock returns null when another program holds an
                                        // overlapping lock. Closing the channel in finally also
                                        // releases any lock obtained here, so the check leaves the
                                        // file unlocked.
                                        try {
                                            if (channel.tryLock() == null) {
                                                throw new Exception("Aberto");
                                            }
                                        } finally {
                                            channel.close();
                                        }
                                    }
                                } catch (Throwable t) {
                                    // The stack text is matched against the Windows "file already
                                    // in use by another process" message or against the "Aberto"
                                    // thrown above. Each such file is listed in the text area,
                                    // with the heading added once. Any other error is rethrown to
                                    // the handler that fails the step.
                                    if (UsoGeral.getStack(t).toLowerCase().contains("o arquivo já está sendo usado por outro processo") || UsoGeral.getStack(t).contains("Aberto")) {
                                        if (!sisAberto) {
                                            sisAberto = true;
                                            txaInstalacao.append("Arquivos em uso:\n");
                                        }
                                        txaInstalacao.append("-" + arqsVerificar.get(i).getAbsolutePath() + "\n");
                                    } else {
                                        throw t;
                                    }
                                }
                                pgrInstalacao1.setValue((int) (((double) i / arqsVerificar.size()) * 100));
                            }
                            pgrInstalacao1.setValue(100);
                            // One busy file is enough to stop before any backup is made or any
                            // file is changed.
                            if (sisAberto) {
                                upInfo(lblInstalacao1, "<b style=\"color:red;\">Sistema está aberto!</b>");
                                informaSistemaAbertoInfo(lblInstalacao2);
                                sucessoNaEtapa = false;
                            } else {
                                txaInstalacao.append("Nenhum arquivo está em uso!");
                                upInfo(lblInstalacao1, "<b style=\"color:green;\">OK!</b>");
                                pgrInstalacao2.setValue(40);
                                upInfo(lblInstalacao2, "-Fazendo backup dos arquivos que serão atualizados -> ");
                                try {
                                    // This copy of LBCGAS.VER is written last, so its presence
                                    // means a complete backup was made earlier. A retry then keeps
                                    // that backup instead of backing up files that a failed
                                    // attempt may already have replaced.
                                    File arqVerLBCGAS_BKP = new File(pathBkp.getAbsolutePath() + "\\LBCGAS.VER");
                                    if (!arqVerLBCGAS_BKP.exists()) {
                                        pathBkp.mkdirs();
                                        for (int i = 0; i < arquivosAtualizar.size(); i++) {
                                            // Directories get matching backup folders, and files
                                            // are copied. Entries that do not exist in the current
                                            // installation get no backup, which the rollback later
                                            // uses to tell new files from replaced ones.
                                            if (arquivosAtualizar.get(i).getCaminhoAtual().isDirectory()) {
                                                arquivosAtualizar.get(i).getCaminhoBkp().mkdirs();
                                            } else if (arquivosAtualizar.get(i).getCaminhoAtual().isFile()) {
                                                arquivosAtualizar.get(i).getCaminhoBkp().getParentFile().mkdirs(); // Pasta do item, caso o zip não traga a entrada dela
                                                Files.copy(arquivosAtualizar.get(i).getCaminhoAtual().toPath(), arquivosAtualizar.get(i).getCaminhoBkp().toPath(), StandardCopyOption.REPLACE_EXISTING);
                                            }
                                            pgrInstalacao1.setValue((int) (((double) i / arquivosAtualizar.size()) * 100));
                                        }
                                        pgrInstalacao1.setValue(100);
                                        // Writing the marker after the loop means an interrupted
                                        // backup leaves no marker, and the next attempt redoes it.
                                        Files.copy(arqVerLBCGAS.toPath(), arqVerLBCGAS_BKP.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                        upInfo(lblInstalacao2, "<b style=\"color:green;\">OK!</b>");
                                    } else {
                                        upInfo(lblInstalacao2, "<b style=\"color:green;\">Feito anteriormente!</b>");
                                    }
                                    // From here on, the executable is deleted and rewritten, so
                                    // Cancelar is disabled. Closing the window also goes through
                                    // cancelar and does nothing while the button is disabled. The
                                    // button is enabled again only when the step fails.
                                    btnCancelar.setEnabled(false);
                                    pgrInstalacao2.setValue(60);
                                    upInfo(lblInstalacao2, "<br/>");
                                    upInfo(lblInstalacao2, "-Renomeando executável principal para impedir seu uso temporariamente -> ");
                                    try {
                                        File lbcgas_exe = new File("LBCGas.exe");
                                        // Copy of the current executable named after the installed
                                        // version, for example LBCGas.v104. The rollback restores
                                        // the executable from this copy.
                                        File lbcgas_exe_old = new File("LBCGas.v" + verLBCGAS);
                                        // Copy and delete, done only when no copy exists yet. On a
                                        // retry the existing copy is kept, and only LBCGas.exe is
                                        // removed if it is present.
                                        if (!lbcgas_exe_old.exists()) {
                                            Files.copy(lbcgas_exe.toPath(), lbcgas_exe_old.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                            Files.delete(lbcgas_exe.toPath());
                                            upInfo(lblInstalacao2, "<b style=\"color:green;\">OK!</b>");
                                        } else {
                                            Files.deleteIfExists(lbcgas_exe.toPath());
                                            upInfo(lblInstalacao2, "<b style=\"color:green;\">Feito anteriormente!</b>");
                                        }

                                        pgrInstalacao2.setValue(80);
                                        upInfo(lblInstalacao2, "<br/>");
                                        upInfo(lblInstalacao2, "-Atualizando arquivos -> ");
                                        // Index of the last file handled in the loop; the rollback
                                        // walks entries 0 through this index.
                                        int posicaoMemorizada = 0;
                                        File arqAtualizando = lbcgas_exe; // Arquivo em atualização, informado em caso de erro.
                                        try {
                                            for (int i = 0; i < arquivosAtualizar.size(); i++) {
                                                arqAtualizando = arquivosAtualizar.get(i).getCaminhoAtual();
                                                // Directories in the package are created in the
                                                // installation. LBCGas.exe is left out of the loop,
                                                // so it is copied only after every other file has
                                                // succeeded.
                                                if (arquivosAtualizar.get(i).getCaminhoNew().isDirectory()) {
                                                    arquivosAtualizar.get(i).getCaminhoAtual().mkdirs();
                                                } else if (arquivosAtualizar.get(i).getCaminhoNew().isFile() && !arquivosAtualizar.get(i).getCaminhoNew().getName().equalsIgnoreCase("LBCGAS.EXE")) {
                                                    // ATUALIZADOR_LBCGAS.JAR from the package is not
                                                    // copied, but its index still counts as the last
                                                    // handled file.
                                                    if (!arquivosAtualizar.get(i).getCaminhoNew().getName().equalsIgnoreCase("ATUALIZADOR_LBCGAS.JAR")) {
                                                        // Parent folders are taken from the absolute form,
                                                        // because a bare relative name such as "a.txt" has
                                                        // no parent File.
                                                        arquivosAtualizar.get(i).getCaminhoAtual().getAbsoluteFile().getParentFile().mkdirs(); // Pasta do item, caso o zip não traga a entrada dela
                                                        Files.copy(arquivosAtualizar.get(i).getCaminhoNew().toPath(), arquivosAtualizar.get(i).getCaminhoAtual().toPath(), StandardCopyOption.REPLACE_EXISTING);
                                                    }
                                                    // Example: files at indexes 0, 2 and 5 copied and a
                                                    // failure at index 7 leave 5 here, so the rollback
                                                    // covers entries 0 to 5.
                                                    posicaoMemorizada = i;
                                                }
                                                pgrInstalacao1.setValue((int) (((double) i / arquivosAtualizar.size()) * 100));
                                            }
                                            pgrInstalacao1.setValue(100);
                                            arqAtualizando = lbcgas_exe;
                                            // The new executable is copied last, from the root of
                                            // the extraction folder. If LBCGas.exe is missing
                                            // there, the step fails and the rollback runs.
                                            Files.copy(new File(pastaVersaoExtraida.getAbsolutePath() + "\\LBCGas.exe").toPath(), lbcgas_exe.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                            upInfo(lblInstalacao2, "<b style=\"color:green;\">OK!</b>");
                                            // Only a complete copy turns the button into
                                            // "Concluir" and shows the history checkbox.
                                            btnContinuar.setText("Concluir");
                                            chkHistVer.setVisible(true);
                                        } catch (Throwable t) {
                                            // An AccessDeniedException, or the Windows file-in-use
                                            // message, is reported as a file in use, naming
                                            // arqAtualizando. Any other error shows the file and
                                            // the first line of the stack.
                                            if (UsoGeral.getStack(t).contains("AccessDeniedException") || UsoGeral.getStack(t).toLowerCase().contains("o arquivo já está sendo usado por outro processo")) {
                                                upInfo(lblInstalacao2, "<b style=\"color:red;\">Impossível atualizar arquivo em uso:</b>");
                                                upInfo(lblInstalacao2, "<br/>");
                                                upInfo(lblInstalacao2, "<b style=\"color:red;\">" + arqAtualizando.getAbsolutePath() + "</b>");
                                                upInfo(lblInstalacao2, "<br/>");
                                                upInfo(lblInstalacao2, "<br/>");
                                                upInfo(lblInstalacao2, "<b style=\"color:red;\"> Verifique se este arquivo não está sendo utilizado por outro programa!</b>");
                                                upInfo(lblInstalacao2, "<br/>");
                                            } else {
                                                upInfo(lblInstalacao2, "<b style=\"color:red;\">Erro ao atualizar o arquivo: <br/>" + arqAtualizando.getAbsolutePath() + "</b><br/>");
                                                upInfo(lblInstalacao2, "<br/>");
                                                upInfo(lblInstalacao2, "<b style=\"color:red;\">" + trataStack(t) + "</b>");
                                                upInfo(lblInstalacao2, "<br/>");
                                            }


                                            upInfo(lblInstalacao2, "<br/>");
                                            upInfo(lblInstalacao2, "-Voltando arquivos que chegaram a ser atualizados -> ");
                                            try {
                                                // The old executable is restored first, from the
                                                // copy made above.
                                                Files.copy(lbcgas_exe_old.toPath(), lbcgas_exe.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                                // Entries with a backup are copied back, except
                                                // LBCGas.exe, which was already restored. Entries
                                                // without a backup were new in the package, so their
                                                // files are deleted.
                                                for (int i = 0; i <= posicaoMemorizada; i++) {
                                                    if (arquivosAtualizar.get(i).getCaminhoBkp().exists()) {
                                                        if (arquivosAtualizar.get(i).getCaminhoBkp().isFile() && !arquivosAtualizar.get(i).getCaminhoNew().getName().equalsIgnoreCase("LBCGAS.EXE")) {
                                                            Files.copy(arquivosAtualizar.get(i).getCaminhoBkp().toPath(), arquivosAtualizar.get(i).getCaminhoAtual().toPath(), StandardCopyOption.REPLACE_EXISTING);
                                                        }
                                                    } else {
                                                        if (arquivosAtualizar.get(i).getCaminhoAtual().isFile()) {
                                                            Files.delete(arquivosAtualizar.get(i).getCaminhoAtual().toPath());
                                                        }
                                                    }
                                                    pgrInstalacao1.setValue((int) (((double) i / posicaoMemorizada) * 100));
                                                }
                                                pgrInstalacao1.setValue(100);
                                                // Second pass, removing directories created for
                                                // entries that have no backup. Files.delete removes
                                                // only empty directories and any failure is ignored,
                                                // so folders that still hold files stay.
                                                for (int i = 0; i < posicaoMemorizada; i++) {
                                                    if (!arquivosAtualizar.get(i).getCaminhoBkp().exists()) {
                                                        if (arquivosAtualizar.get(i).getCaminhoAtual().isDirectory()) {
                                                            try {
                                                                Files.delete(arquivosAtualizar.get(i).getCaminhoAtual().toPath());
                                                            } catch (Throwable t2) {
                                                            }
                                                        }
                                                    }
                                                    pgrInstalacao1.setValue((int) (((double) i / posicaoMemorizada) * 100));
                                                }
                                                pgrInstalacao1.setValue(100);
                                                upInfo(lblInstalacao2, "<b style=\"color:green;\">OK!</b>");
                                            } catch (Throwable t2) {
                                                upInfo(lblInstalacao2, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t2) + "</b><br/>");
                                            }
                                            // The step is marked failed whether or not the
                                            // rollback itself succeeded.
                                            sucessoNaEtapa = false;
                                        }
                                    } catch (Throwable t) {
                                        // Handles errors in the rename or around the update stage.
                                        // Access-denied or file-in-use text is taken to mean the
                                        // system is still open.
                                        if (UsoGeral.getStack(t).contains("AccessDeniedException") || UsoGeral.getStack(t).toLowerCase().contains("o arquivo já está sendo usado por outro processo")) {
                                            upInfo(lblInstalacao2, "<b style=\"color:red;\">Sistema está aberto!</b>");
                                            upInfo(lblInstalacao2, "<br/>");
                                            upInfo(lblInstalacao2, "<br/>");
                                            informaSistemaAbertoInfo(lblInstalacao2);
                                            upInfo(lblInstalacao2, "<br/>");
                                        } else {
                                            upInfo(lblInstalacao2, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                                        }
                                        sucessoNaEtapa = false;
                                    }
                                    // Set to 100 after the rename and update stages whether or not
                                    // they succeeded; the error dialog below still reports a
                                    // failure.
                                    pgrInstalacao2.setValue(100);
                                } catch (Throwable t) {
                                    upInfo(lblInstalacao2, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                                    sucessoNaEtapa = false;
                                }

                            }
                        } catch (Throwable t) {
                            upInfo(lblInstalacao1, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                            sucessoNaEtapa = false;
                        }
                    } catch (java.io.FileNotFoundException fnfe) {
                        upInfo(lblInstalacao1, "<b style=\"color:red;\">Arquivo " + arqLBCGAS_ZIP.getAbsolutePath() + " não foi encontrado!<br/></b><br/>");
                        sucessoNaEtapa = false;
                    } catch (Throwable t) {
                        upInfo(lblInstalacao1, "<b style=\"color:red;\">Erro: <br/>" + trataStack(t) + "</b><br/>");
                        sucessoNaEtapa = false;
                    }
                    if (!sucessoNaEtapa) {
                        JOptionPane.showMessageDialog(this, "Foram encontrados erros durante a execução favor verifique!", "Atualizador", JOptionPane.ERROR_MESSAGE);
                        // Cancelar is re-enabled because the backup stage may have disabled it.
                        btnCancelar.setEnabled(true);
                        return;
                    }
                    upInfo(lblInstalacao2, "<br/>");
                    upInfo(lblInstalacao2, "<br/>");
                    // Appends nothing; the label text is unchanged by this call.
                    upInfo(lblInstalacao2, "");
                    upInfo(lblInstalacao2, "<br/>");
                    upInfo(lblInstalacao2, "<br/>");
                    upInfo(lblInstalacao2, "Clique em <b>Concluir</b> para fechar");
                    // The return keeps the successful path from falling through into the default
                    // branch.
                    return;
                // Any answer other than OK hides the progress bars and their labels and marks the
                // step failed.
                default:
                    upInfo(lblInstalacao1, "<b style=\"color:red;\">Cancelado pelo usuário!</b>");
                    pgrInstalacao1.setVisible(false);
                    pgrInstalacao2.setVisible(false);
                    lblInstalacaoPgrGeral.setVisible(false);
                    lblInstalacaoPgrParcial.setVisible(false);
                    sucessoNaEtapa = false;
            }
        } catch (Throwable t) {
            upInfo(lblInstalacao2, "<br/>");
            upInfo(lblInstalacao2, "<b style=\"color:red;\">Erro desconhecido:<br/>" + trataStack(t) + "</b><br/>");
        }
    }

    /**
     * Appends the same two red lines wherever the system is found to be open, both after the lock
     * check and after a blocked rename.
     */
    private void informaSistemaAbertoInfo(JLabel label) {
        upInfo(label, "<b style=\"color:red;\">Para efetuar a instalação é necessário fechar o sistema em todas as estações de trabalho!</b>");
        upInfo(label, "<br/>");
        upInfo(label, "<br/>");
        upInfo(label, "<b style=\"color:red;\">Favor finalize todas as instâncias do programa para que a atualização seja feita!</b>");
    }

    /**
     * Each call starts a new Avancar thread and returns at once. It is called from the main button
     * and at the end of preparar and baixarNovaVersao.
     */
    public void avancar() {
        Avancar thread = new Avancar();
        thread.start();
    }

    /**
     * Appends the text after the label's current text.
     */
    public void upInfo(JLabel label, String texto) {
        upInfo(label, true, false, texto);
    }

    /**
     * When concatenar is false the label text is replaced, which the step methods use to reset a
     * label to "<html>". When it is true the text is appended.
     */
    public void upInfo(JLabel label, boolean concatenar, String texto) {
        upInfo(label, concatenar, false, texto);
    }

    /**
     * Newlines become <br/> first, because the labels hold HTML, where a plain newline is not a
     * line break. concatenarAntes puts the text in front instead of after. Example: a label
     * holding "<html>OK" with "\nX" appended becomes "<html>OK<br/>X".
     */
    public void upInfo(JLabel label, boolean concatenar, boolean concatenarAntes, String texto) {
        texto = texto.replaceAll("\n", "<br/>");
        try {
            if (concatenar) {
                if (concatenarAntes) {
                    label.setText(texto + label.getText());
                } else {
                    label.setText(label.getText() + texto);
                }
            } else {
                label.setText(texto);
            }
        } catch (Throwable t) {
            JOptionPane.showMessageDialog(null, "Erro ao atualizar informações na tela: \n\n" + UsoGeral.getStack(t), "Tela", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Short form of an exception for the HTML labels: newlines in the UsoGeral.getStack text
     * become <br/>, and only the text before the first one is kept.
     */
    private String trataStack(Throwable t) {
        String stack = UsoGeral.getStack(t).replaceAll("\n", "<br/>");
        try {
            return stack.split("<br/>")[0];
        } catch (Throwable t2) {
            return stack;
        }
    }

    /**
     * Shared by the Cancelar button and the window's close button; while Cancelar is disabled,
     * both do nothing.
     */
    private void cancelar() {
        if (btnCancelar.isEnabled()) {
            // Yes ends the program with status 0. No, or closing the dialog, keeps the updater
            // open.
            switch (JOptionPane.showConfirmDialog(this, "Confirma cancelar?", "Atualizador", JOptionPane.YES_NO_OPTION)) {
                case JOptionPane.YES_OPTION:
                    System.exit(0);
                    break;
                default:
                //Não fazer nada
            }
        }
    }

    /**
     * Builds the window with GroupLayout: a white header with the title and the logo, a four-tab
     * pane for preparation, versions, download and installation, and a bottom bar with Cancelar
     * and the main button, all sized once by pack.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLayeredPane1 = new javax.swing.JLayeredPane();
        jPanel1 = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();
        jPanel2 = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        btnContinuar = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        tbpPrincipal = new javax.swing.JTabbedPane();
        pnlPreparando = new javax.swing.JPanel();
        lblPreparacao = new javax.swing.JLabel();
        pnlVersoes = new javax.swing.JPanel();
        lblVerfVersoes = new javax.swing.JLabel();
        pgrVrfVerDown = new javax.swing.JProgressBar();
        pnlDownload = new javax.swing.JPanel();
        lblDown = new javax.swing.JLabel();
        pgrDown = new javax.swing.JProgressBar();
        pnlInstalacao = new javax.swing.JPanel();
        chkHistVer = new javax.swing.JCheckBox();
        lblInstalacao1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txaInstalacao = new javax.swing.JTextArea();
        lblInstalacao2 = new javax.swing.JLabel();
        pgrInstalacao1 = new javax.swing.JProgressBar();
        pgrInstalacao2 = new javax.swing.JProgressBar();
        lblInstalacaoPgrGeral = new javax.swing.JLabel();
        lblInstalacaoPgrParcial = new javax.swing.JLabel();

        // Closing the window does nothing by itself; the listener below sends the close to
        // cancelar, which asks for confirmation.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Atualizador LBCGas 1.01");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jLayeredPane1.setBackground(new java.awt.Color(192, 192, 192));
        jLayeredPane1.setOpaque(true);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        // Title label that each step overwrites; the placeholder text shows only until the first
        // step sets it.
        lblTitulo.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblTitulo.setText("TESTE");

        // Logo loaded from the classpath, from the same package folder as this class.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/atualizador/LOGO.jpg"))); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap(15, Short.MAX_VALUE)
                .addComponent(lblTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jPanel2.setBackground(new java.awt.Color(192, 192, 192));

        btnCancelar.setBackground(new java.awt.Color(192, 192, 192));
        btnCancelar.setText("Cancelar");
        // Routes the click to cancelar through btnCancelarActionPerformed.
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnContinuar.setBackground(new java.awt.Color(192, 192, 192));
        btnContinuar.setText("Avançar");
        // Every click goes to btnContinuarActionPerformed, which decides by the button's current
        // text.
        btnContinuar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnContinuarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnCancelar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnContinuar)
                .addContainerGap())
            .addComponent(jSeparator1)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnCancelar)
                    .addComponent(btnContinuar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tbpPrincipal.setBackground(new java.awt.Color(192, 192, 192));

        pnlPreparando.setBackground(new java.awt.Color(192, 192, 192));

        lblPreparacao.setBackground(new java.awt.Color(192, 192, 192));
        // Top alignment keeps the step log starting at the top of its tab as lines are appended.
        lblPreparacao.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        lblPreparacao.setOpaque(true);

        javax.swing.GroupLayout pnlPreparandoLayout = new javax.swing.GroupLayout(pnlPreparando);
        pnlPreparando.setLayout(pnlPreparandoLayout);
        pnlPreparandoLayout.setHorizontalGroup(
            pnlPreparandoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlPreparandoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblPreparacao, javax.swing.GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlPreparandoLayout.setVerticalGroup(
            pnlPreparandoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlPreparandoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblPreparacao, javax.swing.GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tabs are added in this order, which gives index 0 preparation, 1 versions, 2 download
        // and 3 installation.
        tbpPrincipal.addTab("Tab", pnlPreparando);

        pnlVersoes.setBackground(new java.awt.Color(192, 192, 192));

        lblVerfVersoes.setBackground(new java.awt.Color(192, 192, 192));
        lblVerfVersoes.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        lblVerfVersoes.setOpaque(true);

        pgrVrfVerDown.setBackground(new java.awt.Color(192, 192, 192));
        // The painted string shows the percentage set during the download.
        pgrVrfVerDown.setStringPainted(true);

        javax.swing.GroupLayout pnlVersoesLayout = new javax.swing.GroupLayout(pnlVersoes);
        pnlVersoes.setLayout(pnlVersoesLayout);
        pnlVersoesLayout.setHorizontalGroup(
            pnlVersoesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlVersoesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlVersoesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblVerfVersoes, javax.swing.GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
                    .addComponent(pgrVrfVerDown, javax.swing.GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlVersoesLayout.setVerticalGroup(
            pnlVersoesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlVersoesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblVerfVersoes, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pgrVrfVerDown, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        tbpPrincipal.addTab("tab3", pnlVersoes);

        pnlDownload.setBackground(new java.awt.Color(192, 192, 192));

        lblDown.setBackground(new java.awt.Color(192, 192, 192));
        lblDown.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        lblDown.setOpaque(true);

        pgrDown.setBackground(new java.awt.Color(192, 192, 192));
        pgrDown.setStringPainted(true);

        javax.swing.GroupLayout pnlDownloadLayout = new javax.swing.GroupLayout(pnlDownload);
        pnlDownload.setLayout(pnlDownloadLayout);
        pnlDownloadLayout.setHorizontalGroup(
            pnlDownloadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlDownloadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDownloadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lblDown, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pgrDown, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlDownloadLayout.setVerticalGroup(
            pnlDownloadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlDownloadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDown, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pgrDown, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        tbpPrincipal.addTab("tab3", pnlDownload);

        pnlInstalacao.setBackground(new java.awt.Color(192, 192, 192));

        chkHistVer.setBackground(new java.awt.Color(192, 192, 192));
        // Ticked by default, so finishing opens the version history unless the user unticks the
        // box.
        chkHistVer.setSelected(true);
        chkHistVer.setText("Visualizar o histórico das versões");
        chkHistVer.setOpaque(false);
        chkHistVer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkHistVerActionPerformed(evt);
            }
        });

        lblInstalacao1.setBackground(new java.awt.Color(192, 192, 192));
        lblInstalacao1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        lblInstalacao1.setOpaque(true);

        // Read-only list that instalaNovaVersao fills with the database files found in use.
        txaInstalacao.setEditable(false);
        txaInstalacao.setColumns(20);
        txaInstalacao.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        txaInstalacao.setRows(5);
        jScrollPane1.setViewportView(txaInstalacao);

        lblInstalacao2.setBackground(new java.awt.Color(192, 192, 192));
        lblInstalacao2.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        pgrInstalacao1.setBackground(new java.awt.Color(192, 192, 192));
        pgrInstalacao1.setStringPainted(true);

        pgrInstalacao2.setBackground(new java.awt.Color(192, 192, 192));
        pgrInstalacao2.setStringPainted(true);

        lblInstalacaoPgrGeral.setText("Progresso geral:");

        lblInstalacaoPgrParcial.setText("Progresso parcial:");

        javax.swing.GroupLayout pnlInstalacaoLayout = new javax.swing.GroupLayout(pnlInstalacao);
        pnlInstalacao.setLayout(pnlInstalacaoLayout);
        pnlInstalacaoLayout.setHorizontalGroup(
            pnlInstalacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlInstalacaoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlInstalacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblInstalacao2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblInstalacao1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
                    .addComponent(pgrInstalacao2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(pnlInstalacaoLayout.createSequentialGroup()
                        .addGroup(pnlInstalacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblInstalacaoPgrGeral)
                            .addComponent(lblInstalacaoPgrParcial))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(pgrInstalacao1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(pnlInstalacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnlInstalacaoLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(chkHistVer, javax.swing.GroupLayout.PREFERRED_SIZE, 198, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(475, Short.MAX_VALUE)))
        );
        pnlInstalacaoLayout.setVerticalGroup(
            pnlInstalacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlInstalacaoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblInstalacao1, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblInstalacao2, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblInstalacaoPgrParcial)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pgrInstalacao1, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblInstalacaoPgrGeral)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pgrInstalacao2, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(pnlInstalacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlInstalacaoLayout.createSequentialGroup()
                    .addContainerGap(228, Short.MAX_VALUE)
                    .addComponent(chkHistVer)
                    .addContainerGap(221, Short.MAX_VALUE)))
        );

        tbpPrincipal.addTab("tab4", pnlInstalacao);

        // Overridden by the constructor, which selects index 0.
        tbpPrincipal.setSelectedIndex(3);

        javax.swing.GroupLayout jLayeredPane1Layout = new javax.swing.GroupLayout(jLayeredPane1);
        jLayeredPane1.setLayout(jLayeredPane1Layout);
        jLayeredPane1Layout.setHorizontalGroup(
            jLayeredPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tbpPrincipal, javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(jLayeredPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jLayeredPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jSeparator2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE))
        );
        jLayeredPane1Layout.setVerticalGroup(
            jLayeredPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jLayeredPane1Layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(tbpPrincipal)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(jLayeredPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jLayeredPane1Layout.createSequentialGroup()
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 441, Short.MAX_VALUE)))
            .addGroup(jLayeredPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jLayeredPane1Layout.createSequentialGroup()
                    .addGap(51, 51, 51)
                    .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(511, Short.MAX_VALUE)))
        );

        jLayeredPane1.setLayer(jPanel1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jLayeredPane1.setLayer(jSeparator2, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jLayeredPane1.setLayer(jPanel2, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jLayeredPane1.setLayer(tbpPrincipal, javax.swing.JLayeredPane.DEFAULT_LAYER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jLayeredPane1)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLayeredPane1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Sizes the window to its preferred layout; setResizable(false) above keeps that size.
        pack();
    }


    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        cancelar();
    }

    /**
     * Without an explicit action command, a JButton reports its text, so the text each step sets
     * decides what a click does: "Concluir" exits, while "Avançar" or "Repetir" calls avancar.
     */
    private void btnContinuarActionPerformed(java.awt.event.ActionEvent evt) {
        switch (evt.getActionCommand()) {
            case "Concluir":
                if (chkHistVer.isSelected()) {
                    try {
                        // Opens the version history in the default browser. If that fails an error
                        // dialog is shown, and the program still exits afterwards.
                        Desktop.getDesktop().browse(new URI("http://changelog.example"));
                    } catch (Throwable t) {
                        JOptionPane.showMessageDialog(null, "Não foi possível abrir o histório das versões", "Atualizador", JOptionPane.ERROR_MESSAGE);
                    }
                }
                System.exit(0);
                break;
            default:
                avancar();
        }
    }

    /**
     * The window close is routed through cancelar, so it obeys the same enabled state as the
     * Cancelar button.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        cancelar();
    }

    private void chkHistVerActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Its enabled state also controls whether the window's close button can end the program.
     */
    private javax.swing.JButton btnCancelar;
    /**
     * Main button. It is public, and its text also serves as its action command.
     */
    public javax.swing.JButton btnContinuar;
    private javax.swing.JCheckBox chkHistVer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JLabel lblDown;
    private javax.swing.JLabel lblInstalacao1;
    private javax.swing.JLabel lblInstalacao2;
    private javax.swing.JLabel lblInstalacaoPgrGeral;
    private javax.swing.JLabel lblInstalacaoPgrParcial;
    public javax.swing.JLabel lblPreparacao;
    public javax.swing.JLabel lblTitulo;
    private javax.swing.JLabel lblVerfVersoes;
    private javax.swing.JProgressBar pgrDown;
    private javax.swing.JProgressBar pgrInstalacao1;
    private javax.swing.JProgressBar pgrInstalacao2;
    private javax.swing.JProgressBar pgrVrfVerDown;
    private javax.swing.JPanel pnlDownload;
    private javax.swing.JPanel pnlInstalacao;
    public javax.swing.JPanel pnlPreparando;
    private javax.swing.JPanel pnlVersoes;
    /**
     * The step tab pane; it is public, as are lblTitulo, lblPreparacao and pnlPreparando.
     */
    public javax.swing.JTabbedPane tbpPrincipal;
    private javax.swing.JTextArea txaInstalacao;
}
