/*
 * Looks up a taxpayer registration, lists its certificates, validates and requests new negative
 * certificates, and returns stored certificates as PDF files. carregarFormulario resolves the
 * registration through buscarCadastro by registration type and then loads that registration's
 * certificates with buscarCertidoesDoContribuinte, keyed by the id it found. gerarNovaCertidao
 * validates the form, builds the request with the session operator or a fallback operator, and
 * passes it to GerarCertidaoNegativaServico. buscarCertidao loads the stored HTML, writes its
 * embedded images to the temporary folder, and converts it to PDF. Each lookup opens its own
 * Conexao in try-with-resources, so every connection closes on return.
 */
package es.pc.stm.certidaonegativarest;

import static es.model.stm.types.TpCadastroStmType.AUTONOMO;
import static es.model.stm.types.TpCadastroStmType.EMPRESA_DO_MUNICIPIO;
import static es.model.stm.types.TpCadastroStmType.EMPRESA_FORA;
import static es.model.stm.types.TpCadastroStmType.PESSOA_FISICA;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.model.Arquivo;
import es.brucutu.utils.TreatDate;
import es.brucutu.utils.TreatNull;
import es.brucutu.utils.ValidaDocumento;
import es.brucutu.utils.pdf.HtmlImageUtils;
import es.brucutu.utils.sort.Ordenador;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmCertidaoModel;
import es.model.stm.model.StmEmpresaForaModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmFinalidadeCertidaoModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.types.TpCadastroStmType;
import es.model.stm.types.TpCertidaoType;
import es.model.stm.types.TpFinalidadeCertidaoType;
import es.pc.arquivo.PastaTemporaria;
import es.pc.login.UsuarioSessaoPortalContribuinte;
import es.stm.certidao.GerarCertidaoNegativaServico;
import es.stm.relatorios.conversores.ChamarConversaoHtmlParaPdfServico;
import es.tributario.servico.pesquisa.imovel.urbano.ImovelUrbanoServico;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import json.stm.model.certidao.negativa.GerarCertidaoNegativaEnvioJson;
import json.stm.model.certidao.negativa.GerarCertidaoNegativaRespostaJson;
import json.stm.model.relatorios.conversores.HtmlEnvioJson;
import json.stm.model.relatorios.conversores.PdfRetornoJson;

import org.apache.commons.lang3.StringUtils;

public class CertidaoNegativaControladorRest {

    /**
     * Session of the logged-in user; it may be null, and buscarIdOperador then falls back to a
     * fixed operator.
     */
    private UsuarioSessaoPortalContribuinte usuarioSessao; 
    
    public CertidaoNegativaControladorRest(UsuarioSessaoPortalContribuinte usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
    }

    /**
     * Returns the same form object it receives, or a new one when given null, so callers must use
     * the return value. The flag that reports a still-valid certificate is recomputed on every
     * call.
     */
    public FormularioCertidaoNegativaRest carregarFormulario(FormularioCertidaoNegativaRest formulario) {
        if (formulario == null) {
            formulario = new FormularioCertidaoNegativaRest();
        }
        
        // The registration and certificate lookups run only for a search request. When the
        // registration is not found, idCadastro stays null, certificates are not reloaded, and any
        // list the caller already supplied is still checked below.
        if (formulario.ehPesquisaDeCadastro()) {
            formulario = buscarCadastro(formulario);
            if (formulario.getIdCadastro() != null) {
                formulario.setCertidoesContribuinte(buscarCertidoesDoContribuinte(formulario));
            }
        }
        
        // Reset first so a stale TRUE from an earlier call cannot survive. For example, with one
        // expired certificate and one whose expiry is later than now, the flag ends TRUE at the
        // second one and the loop stops there.
        formulario.setPossuiCertidaoValidaNoPeriodo(FALSE);
        if (formulario.getCertidoesContribuinte() != null) {
            for (CertidaoNegativaVORest certidao: formulario.getCertidoesContribuinte()) {
                
                // Certificates with an empty expiry text are skipped, since they have no date to
                // compare.
                if (certidao.getDtValidadeCertidao().isEmpty()) {
                    continue;
                }
                
                Date dtValidade = TreatDate.getDate(certidao.getDtValidadeCertidao());
                
                if (dtValidade.after(new Date())) {
                    formulario.setPossuiCertidaoValidaNoPeriodo(TRUE);
                    break;
                }
                
            }
        }
        
        return formulario;
    }

    /**
     * Validation messages replace any earlier ones on the form. On any error the form returns
     * without calling the service, so idCertidao keeps its previous value.
     */
    public FormularioCertidaoNegativaRest gerarNovaCertidao(FormularioCertidaoNegativaRest formulario, HttpServletRequest request) {
        
        formulario.setEsMensagens(validarNovaCertidao(formulario));
        if (formulario.getEsMensagens().contemErro()) {
            return formulario;
        }
        
        GerarCertidaoNegativaEnvioJson envio = new GerarCertidaoNegativaEnvioJson();
        
        // Sends the enum's ordinal, which is its position in the declaration order of
        // TpCadastroStmType. Reordering or inserting constants there changes the number the
        // service receives.
        envio.setTpCadastro(formulario.getTpCadastro().ordinal());
        envio.setIdCadastro(formulario.getIdCadastro());
        envio.setNrInscricaoMunicipal(formulario.getNrInscricaoMunicipal());
        envio.setNmRequerente(formulario.getNmRequerente());
        envio.setIdFinalidadeCertidao(formulario.getIdFinalidadeCertidao());
        // Takes the operator from the session when present, otherwise from the database fallback
        // in buscarIdOperador.
        envio.setIdOperador(buscarIdOperador());
        
        GerarCertidaoNegativaServico geradorDeCertidao = new GerarCertidaoNegativaServico();
        GerarCertidaoNegativaRespostaJson retorno = geradorDeCertidao.chamar(envio, request);
        
        // The service result overwrites both the certificate id and the messages, so the earlier
        // validation messages are discarded.
        formulario.setIdCertidao(retorno.getIdCertidao());
        formulario.setEsMensagens(retorno.getEsMensagens());
        
        return formulario;
    }

    /**
     * Returns null when the id has no record or the record holds no HTML; otherwise returns a PDF
     * named certidao.pdf. The try-with-resources closes the connection on every path, including
     * the early returns.
     */
    public Arquivo buscarCertidao (Integer idCertidao, Integer porta, String caminhoProjeto, boolean ehAmbienteSeguro) {
        
        try (Conexao conexao = new Conexao()) {
            
            StmCertidaoModel certidao = conexao.buscar(StmCertidaoModel.class, idCertidao);
            if (certidao == null) {
                return null;
            }
            
            String documento = TreatNull.getString(certidao.getDsCertidao());
            if (TreatNull.getString(documento).isEmpty()) {
                return null;
            }

            String caminhoPasta = new PastaTemporaria().buscarCaminho(conexao);

            try {
                // Embedded base64 images are written as files with the qrcode_ prefix into the
                // temporary folder found through the same connection. If this throws, documento
                // keeps its unmodified HTML and conversion still proceeds with it.
                documento = HtmlImageUtils.substituirImagemSrcBase64PorArquivoFisico(documento, "qrcode_", caminhoPasta);
            } catch (IOException erroImagem) {
                erroImagem.printStackTrace();
            }
            
            // The converter receives the project path along with the HTML. The port and the
            // secure-environment flag from the caller are passed straight to the conversion
            // service.
            HtmlEnvioJson htmlEnvioJson = new HtmlEnvioJson(caminhoProjeto, documento, true);            
            ChamarConversaoHtmlParaPdfServico conversor = new ChamarConversaoHtmlParaPdfServico();
            PdfRetornoJson retorno = conversor.chamar(htmlEnvioJson, porta, ehAmbienteSeguro);
            
            // The converter answers with base64 text, which is decoded here into the raw PDF
            // bytes.
            byte[] pdf = Base64.getDecoder().decode(retorno.getConteudoArquivoBase64());
            return new Arquivo("certidao.pdf", pdf);
        }        
    }    
    
    /**
     * Collects every problem instead of stopping at the first, so the user sees all missing fields
     * at once.
     */
    private EsMensagens validarNovaCertidao(FormularioCertidaoNegativaRest formulario) {
        EsMensagens esMensagens = new EsMensagens();
        
        if (formulario.getTpCadastro() == null) {
            esMensagens.adicionarNovoErro("Tipo de cadastro inválido. Escolha um tipo.");
        }
        
        if (formulario.getIdFinalidadeCertidao() == null) {
            esMensagens.adicionarNovoErroNaoNulo("Finalidade");
        }
        
        if (formulario.getNmRequerente() == null) {
            esMensagens.adicionarNovoErroNaoNulo("Requerente");
        }
        
        // A document passes when it satisfies either the CNPJ or the CPF check. A null document
        // skips the check entirely, so the requester's document is optional.
        if (formulario.getCpfCnpjRequerente() != null) {
            Boolean validated = FALSE;
            if (ValidaDocumento.ehCnpjValido(formulario.getCpfCnpjRequerente())) {
                validated = TRUE;
            }
            if (ValidaDocumento.ehCpfValido(formulario.getCpfCnpjRequerente())) {
                validated = TRUE;
            }
            if (!validated) {
                esMensagens.adicionarNovoErro("Número de documento do requerente inválido.");
            }
        }
        
        return esMensagens;
    }

    /**
     * Fills the form from the registration found for its type: id, registration number, taxpayer
     * name, and CPF or CNPJ. Lookup failures are added as errors to the form's existing messages,
     * except for the fiscal-indication check, which replaces them.
     */
    private FormularioCertidaoNegativaRest buscarCadastro(FormularioCertidaoNegativaRest formulario) {
        
        IStmCadastro cadastro = null;
        
        try (Conexao conexao = new Conexao()) {

            switch (formulario.getTpCadastro()) {
            case IMOVEL_URBANO:
            {
                // For urban property, a registration number takes priority over the fiscal
                // indication (district, zone, sector, block, lot, unit).
                if (formulario.getNrInscricaoMunicipal() != null) {
                    
                    ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
                    consulta.concatenar("FROM StmImovelUrbanoModel WHERE nrInscricaoImovel = :nrInscricaoImovel");
                    consulta.adicionarParametro("nrInscricaoImovel", formulario.getNrInscricaoMunicipal());
                    cadastro = conexao.buscarPrimeiroResultado(consulta);
        
                    if (cadastro == null) {
                        formulario.getEsMensagens().adicionarNovoErro("Imóvel não encontrado para esta inscrição municipal.");
                    }   
                    
                } else {
                    // Incomplete indication fields end the search here, before any property query
                    // runs, and the form returns carrying only those validation messages.
                    EsMensagens validacoes = validarIndicacaoFiscal(formulario);
                    if (validacoes.contemAvisoOuErro()) {
                        formulario.setEsMensagens(validacoes);
                        return formulario;
                    } 

                    // Passes the open connection so the property search runs on this method's
                    // Conexao.
                    cadastro = buscarDadosDoImovelUrbanoPorIndicacaoFiscal(formulario, conexao);

                    if (cadastro == null) {
                        formulario.getEsMensagens().adicionarNovoErro("Imóvel não encontrado para esta indicação fiscal");
                    }   
                    
                }
                
                break;
            }

            case IMOVEL_RURAL:
            {
                // For rural property, the only search key is the registration number.
                ConsultaComParametros consulta = new ConsultaComParametros(StmImovelRuralModel.class);
                consulta.concatenar("FROM StmImovelRuralModel WHERE nrInscricaoImovelRural = :nrInscricaoImovelRural");
                consulta.adicionarParametro("nrInscricaoImovelRural", formulario.getNrInscricaoMunicipal());
                cadastro = conexao.buscarPrimeiroResultado(consulta);
    
                if (cadastro == null) {
                    formulario.getEsMensagens().adicionarNovoErro("Imóvel rural não encontrado para esta inscrição municipal.");
                }
                
                break;
            }
            
            case EMPRESA_DO_MUNICIPIO:
            {
                ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaModel.class);
                
                // The registration number takes priority over the CNPJ. When both are null, no
                // query runs, cadastro stays null, and the not-found error below is added.
                if (formulario.getNrInscricaoMunicipal() != null) {
                    consulta.concatenar("FROM StmEmpresaModel WHERE nrInscricaoEmpresa = :nrInscricaoEmpresa");
                    consulta.adicionarParametro("nrInscricaoEmpresa", formulario.getNrInscricaoMunicipal());
                    cadastro = conexao.buscarPrimeiroResultado(consulta);
                } else if (formulario.getCnpj() != null) {
                    consulta.concatenar("FROM StmEmpresaModel WHERE pessoaJuridica.cnpj = :cnpj");
                    consulta.adicionarParametro("cnpj", formulario.getCnpj());
                    // A CNPJ can match several company records, so the full list is fetched
                    // instead of only the first result.
                    List<StmEmpresaModel> empresas = conexao.buscar(consulta);
                    
                    // prefere a empresa ativa; sem nenhuma ativa, usa a primeira encontrada
                    for (StmEmpresaModel empresa: empresas) {
                        if (empresa.estaAtiva()) {
                            cadastro = empresa;
                            break;
                        }
                    }
                    
                    if ((cadastro == null) && !empresas.isEmpty()) {
                        cadastro = empresas.iterator().next();
                    }
                }
                
                if (cadastro == null) {
                    formulario.getEsMensagens().adicionarNovoErro("Empresa não encontrada para esta inscrição municipal ou CNPJ.");
                }                
                
                break;
            }
            
            case EMPRESA_FORA:
            {
                ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaForaModel.class);
                
                // The registration number takes priority over the CNPJ. When neither is set, no
                // query runs and no message is added.
                if (formulario.getNrInscricaoMunicipal() != null) {
                    consulta.concatenar("FROM StmEmpresaForaModel WHERE nrInscricaoEmpresaFora = :nrInscricaoEmpresaFora");
                    consulta.adicionarParametro("nrInscricaoEmpresaFora", formulario.getNrInscricaoMunicipal());
                    cadastro = conexao.buscarPrimeiroResultado(consulta);
                    
                    if (cadastro == null) {
                        formulario.getEsMensagens().adicionarNovoErro("Empresa de fora não encontrada para esta inscrição municipal.");
                    }
                    
                } else if (formulario.getCnpj() != null) {
                    
                    consulta.concatenar("FROM StmEmpresaForaModel WHERE pessoaJuridica.cnpj = :cnpj");
                    consulta.adicionarParametro("cnpj", formulario.getCnpj());
                    cadastro = conexao.buscarPrimeiroResultado(consulta);
                    
                    if (cadastro == null) {
                        formulario.getEsMensagens().adicionarNovoErro("Empresa de fora não encontrada para este CNPJ.");
                    }
                }
                
                break;
            }
            
            case PESSOA_FISICA:
            {
                ConsultaComParametros consulta = new ConsultaComParametros(PessoaFisicaModel.class);
                
                if (formulario.getNrInscricaoMunicipal() != null) {
                    consulta.concatenar("FROM PessoaFisicaModel WHERE codPessoa = :codPessoa");
                    // Integer division drops the registration number's last digit before matching
                    // codPessoa; for example, 12345 becomes 1234.
                    consulta.adicionarParametro("codPessoa", (formulario.getNrInscricaoMunicipal() / 10));
                    cadastro = conexao.buscarPrimeiroResultado(consulta);
                    
                    if (cadastro == null) {
                        formulario.getEsMensagens().adicionarNovoErro("Pessoa física não encontrada para esta inscrição municipal.");
                    }
                    
                } else if (formulario.getCpf() != null) {
                    consulta.concatenar("FROM PessoaFisicaModel WHERE cpf = :cpf");
                    consulta.adicionarParametro("cpf", formulario.getCpf());
                    cadastro = conexao.buscarPrimeiroResultado(consulta);
                    
                    if (cadastro == null) {
                        formulario.getEsMensagens().adicionarNovoErro("Pessoa física não encontrada para este CPF.");
                    }
                }
                
                break;
            }
            
            case AUTONOMO:
            {
                if (formulario.getNrInscricaoMunicipal() != null) {
                    ConsultaComParametros consulta = new ConsultaComParametros(StmAutonomoModel.class);
                    consulta.concatenar("FROM StmAutonomoModel WHERE nrInscricaoAutonomo = :nrInscricaoAutonomo");
                    consulta.adicionarParametro("nrInscricaoAutonomo", formulario.getNrInscricaoMunicipal());
                    cadastro = conexao.buscarPrimeiroResultado(consulta);
                    
                    if (cadastro == null) {
                        formulario.getEsMensagens().adicionarNovoErro("Autônomo não encontrado para esta inscrição municipal.");
                    }
                    
                } else if (!TreatNull.getString(formulario.getCpf()).trim().isEmpty()) {
                    ConsultaComParametros consulta = new ConsultaComParametros(StmAutonomoModel.class);
                    // The CPF lives on the linked natural person, so the query joins autonomo to
                    // pessoaFisica to filter on it.
                    consulta.concatenar(" SELECT autonomo ");
                    consulta.concatenar(" FROM StmAutonomoModel autonomo ");
                    consulta.concatenar(" JOIN autonomo.pessoaFisica pessoaFisica ");
                    consulta.concatenar(" WHERE pessoaFisica.cpf = :cpf ");
                    consulta.adicionarParametro("cpf", formulario.getCpf());
                    cadastro = conexao.buscarPrimeiroResultado(consulta);
                    
                    if (cadastro == null) {
                        formulario.getEsMensagens().adicionarNovoErro("Autônomo não encontrado para este CPF.");
                    }

                }   
                
                break;
            }
            
            default:
                break;
            }
        
        
            // These values come from the registration found, so the registration number on the
            // form is replaced by the stored one.
            if (cadastro != null) {
                formulario.setIdCadastro(cadastro.getId());
                formulario.setNrInscricaoMunicipal(cadastro.getNrInscricao());
                formulario.setContribuinte(cadastro.getNmCadastro());
                
                // Only natural-person and self-employed registrations fill the CPF, and only the
                // two company types fill the CNPJ. Property registrations leave both fields as
                // they were.
                if (cadastro.getTpCadastroStm().equals(PESSOA_FISICA) || cadastro.getTpCadastroStm().equals(AUTONOMO)) {
                    formulario.setCpf(cadastro.getNrDocumento());
                } else if ((cadastro.getTpCadastroStm().equals(EMPRESA_DO_MUNICIPIO)) || cadastro.getTpCadastroStm().equals(EMPRESA_FORA)) {
                    formulario.setCnpj(cadastro.getNrDocumento());
                }
            }
        }
        
        return formulario;
    }

    /**
     * Filters certificates by the registration id that buscarCadastro stored in idCadastro,
     * comparing it with the key of the entity that matches the registration type.
     */
    private List<CertidaoNegativaVORest> buscarCertidoesDoContribuinte(FormularioCertidaoNegativaRest formulario) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmCertidaoModel.class);
        consulta.concatenar("FROM StmCertidaoModel ");
        
        switch (formulario.getTpCadastro()) {
            case IMOVEL_URBANO:
            {
                // For urban property, certificates of type VALOR_VENAL are excluded from the list.
                consulta.concatenar("WHERE imovelUrbano.idImovelUrbano = :idImovelUrbano AND tpCertidao <> :tpCertidao");
                consulta.adicionarParametro("idImovelUrbano", formulario.getIdCadastro());
                consulta.adicionarParametro("tpCertidao", TpCertidaoType.VALOR_VENAL);
                break; 
            }
                
            case IMOVEL_RURAL:
            {
                consulta.concatenar("WHERE imovelRural.idImovelRural = :idImovelRural");
                consulta.adicionarParametro("idImovelRural", formulario.getIdCadastro());
                break;
            }
                
            case EMPRESA_DO_MUNICIPIO:
            {
                consulta.concatenar("WHERE empresa.idEmpresa = :idEmpresa");
                consulta.adicionarParametro("idEmpresa", formulario.getIdCadastro());
                break;
            }
                
            case EMPRESA_FORA:
            {
                consulta.concatenar("WHERE empresaFora.idEmpresaFora = :idEmpresaFora");
                consulta.adicionarParametro("idEmpresaFora", formulario.getIdCadastro());
                break;
            }
                
            case PESSOA_FISICA:
            {
                consulta.concatenar("WHERE pessoaFisica.codPessoa = :codPessoa");
                consulta.adicionarParametro("codPessoa", formulario.getIdCadastro());
                break;
            }
                
            case AUTONOMO:
            {
                consulta.concatenar("WHERE autonomo.idAutonomo = :idAutonomo");
                consulta.adicionarParametro("idAutonomo", formulario.getIdCadastro());
                break;
            }
            default:
                break;
        }
        
        List<StmCertidaoModel> certidaoList = new ArrayList<>();
        List<CertidaoNegativaVORest> certidoesContribuinte = new ArrayList<>();
        
        try (Conexao conexao = new Conexao()) {
            
            certidaoList = conexao.buscar(consulta);
            // Ordered by Ordenador.ordenarDesc on nrExercicioCertidao and then nrCertidao. The
            // loop below keeps that order when it wraps each record into a CertidaoNegativaVORest.
            certidaoList = Ordenador.ordenarDesc(certidaoList, "nrExercicioCertidao", "nrCertidao");
            
            for (StmCertidaoModel certidao: certidaoList) {
                certidoesContribuinte.add(new CertidaoNegativaVORest(certidao));
            }
            
        }
        
        return certidoesContribuinte;
    }

    /**
     * Maps the registration type to its purpose type, then loads the matching purposes sorted by
     * description as id and label pairs for a select field.
     */
    private List<OpcaoParaSelect> montarListaDeFinalidadeDeCertidao(TpCadastroStmType cadastro) {
        
        TpFinalidadeCertidaoType tpFinalidade = null;
        
        switch (cadastro) {
            case IMOVEL_URBANO:
                tpFinalidade = TpFinalidadeCertidaoType.IMOVEL;
                break;
            case IMOVEL_RURAL:
                tpFinalidade = TpFinalidadeCertidaoType.IMOVEL_RURAL;
                break;
            case EMPRESA_DO_MUNICIPIO:
                tpFinalidade = TpFinalidadeCertidaoType.EMPRESA;
                break;
            case EMPRESA_FORA:
                tpFinalidade = TpFinalidadeCertidaoType.EMPRESA_FORA;
                break;
            case PESSOA_FISICA:
                tpFinalidade = TpFinalidadeCertidaoType.PESSOA_FISICA;
                break;
            case AUTONOMO:
                tpFinalidade = TpFinalidadeCertidaoType.AUTONOMO;
                break;
            default:
                break;
        }
        
        ConsultaComParametros consulta = new ConsultaComParametros(StmFinalidadeCertidaoModel.class);
        // The ORDER BY makes the option order follow dsFinalidadeCertidao, so the list needs no
        // sorting afterwards.
        consulta.concatenar("FROM StmFinalidadeCertidaoModel WHERE tpFinalidadeCertidao = :tpFinalidadeCertidao ORDER BY dsFinalidadeCertidao");
        consulta.adicionarParametro("tpFinalidadeCertidao", tpFinalidade);
        
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        
        try (Conexao conexao = new Conexao()) {
            List<StmFinalidadeCertidaoModel> finalidades = conexao.buscar(consulta);
            
            for (StmFinalidadeCertidaoModel finalidade: finalidades) {
                opcoes.add(new OpcaoParaSelect(finalidade.getIdFinalidadeCertidao(), finalidade.getDsFinalidadeCertidao()));
            }
        }
        return opcoes;
    }

    /**
     * Returns the session operator id whenever one exists. The database is queried only without a
     * session or when the session has no operator id.
     */
    private Integer buscarIdOperador() {
        
        if (usuarioSessao != null && usuarioSessao.getIdOperador() != null) {
            return usuarioSessao.getIdOperador();
        }
        
        // sem operador na sessão, usa o operador ESMASTER do sistema
        ConsultaComParametros consulta = new ConsultaComParametros(OperadorModel.class);
        consulta.concatenar("SELECT o FROM OperadorModel o ");
        consulta.concatenar("WHERE UPPER(login) = 'ESMASTER' ");
        // MIN over idParteSistema reduces every system part with that name to a single id, so the
        // subquery yields one value even if the name repeats.
        consulta.concatenar("\tAND idParteSistema = (SELECT MIN(idParteSistema) ");
        consulta.concatenar(" \t\tFROM ParteSistemaModel ");
        consulta.concatenar(" \t\tWHERE nome = '<< SCP 500 >>')");
        
        try (Conexao conexao = new Conexao()) {
            // buscarResultadoUnico expects exactly one operator for this login and system part.
            OperadorModel operador = conexao.buscarResultadoUnico(consulta);
            return operador.getIdOperador();
        }
        
    }

    public List<OpcaoParaSelect> buscarFinalidades(String cadastro) {
        // TpCadastroStmType.valueOf needs the exact, case-sensitive constant name, such as
        // IMOVEL_RURAL. Any other text throws IllegalArgumentException, and null throws
        // NullPointerException.
        return montarListaDeFinalidadeDeCertidao(TpCadastroStmType.valueOf(cadastro));
    }

    /**
     * Uses the caller's connection and does not close it. A null form returns null without
     * touching the connection.
     */
    public IStmCadastro buscarDadosDoImovelUrbanoPorIndicacaoFiscal(FormularioCertidaoNegativaRest formulario, Conexao conexao) {
        
        if (formulario == null) {
            return null;
        }
        
        ImovelUrbanoServico servico = new ImovelUrbanoServico(conexao);
        
        // The six fiscal-indication fields are passed in order: district, zone, sector, block,
        // lot, unit.
        return servico.pesquisarImovel(formulario.getDistrito(), formulario.getZona(), formulario.getSetor(),
                                         formulario.getQuadra(), formulario.getLote(), formulario.getUnidade());
    }

    public EsMensagens validarIndicacaoFiscal(FormularioCertidaoNegativaRest formulario) {
        
        EsMensagens esMensagens = new EsMensagens();
        
        // isAnyBlank treats null, empty and whitespace-only text as missing, so a district of only
        // spaces fails. The unit is only checked for null, so any non-null value passes.
        if (StringUtils.isAnyBlank(formulario.getDistrito(), formulario.getZona(), formulario.getSetor(), formulario.getQuadra(), formulario.getLote())
        		||
        		formulario.getUnidade() == null
        		)
        {
            // A single message lists all six fields rather than naming the one that is missing.
            esMensagens.adicionarNovoErro("Necessário preencher todos os campos da indicação fiscal: distrito, zona, setor, quadra, lote, unidade");
        }
        
        return esMensagens;
    }

}
